/*
 * Builds the manage-line activation screen: it takes the selected subscription from the view
 * model, fills in the line details, and shows or hides plan and phone options by remote config
 * flags. When the trade-in flag is on, it observes trade-in details for the line, clears the
 * loading indicator and rebinds the options on each emission. When the flag is off, the indicator
 * is cleared at once.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import H3.navigateBack

import L4.ManageLineBinding

import M4.RemoteConfig

import W4.ShipmentsHelper

import Z4.ManageLineLayout
import Z4.ManageLineClickListener
import Z4.ActivationFragment

import android.os.Bundle

import androidx.core.view.isVisible

import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.model.tradein.TradeInDetails
import com.albebex.wireless.model.subscription.Subscription

import org.koin.android.ext.android.inject

import s4.setLoading

import t4.Screen

internal class ManageLineFragment : ActivationFragment<ManageLineBinding>(ManageLineLayout) {

    override val screen = Screen.ActivationManageLine

    private val remoteConfig: RemoteConfig by inject()

    override fun getTitle() = getString(R.string.screen_manage_line_title)

    override fun ManageLineBinding.bindView(savedInstanceState: Bundle?) {
        val line = viewModel.selectedSubscription()
        // With no selected line, the screen leaves and returns early, so nothing below ever binds
        // a null subscription.
        if (line == null) {
            navigateBack(true)
            return
        }
        ShipmentsHelper.bindLineDetails(lineDetails, line)
        // The first bind passes null details, so the trade-in option stays hidden until the
        // observer delivers details.
        bindPlanOptions(line, null)

        if (remoteConfig.getBoolean("tradein_enabled")) {
            // Each emission rebinds every option and replaces its click listener, so repeated
            // updates stay consistent.
            viewModel.tradeInDetails(line.subscriptionId).observe(viewLifecycleOwner) { tradeInDetails ->
                updatingIndicator.setLoading(false)
                bindPlanOptions(line, tradeInDetails)
            }
        } else {
            updatingIndicator.setLoading(false)
        }
    }

    fun ManageLineBinding.bindPlanOptions(line: Subscription, details: TradeInDetails?) {
        planSettingsLayout.isVisible = remoteConfig.isPlanManageable() && remoteConfig.getBoolean("manage_plan_enabled")
        // Each listener captures this line plus a distinct index per option.
        editIcon.setOnClickListener(ManageLineClickListener(this@ManageLineFragment, line, 0))
        upgradePhone.apply {
            isVisible = remoteConfig.isUpgradePhoneEnabled()
            setOnClickListener(
                ManageLineClickListener(this@ManageLineFragment, line, 1)
            )
        }
        managePhone.apply {
            isVisible = remoteConfig.getBoolean("manage_phone_enabled")
            setOnClickListener(
                ManageLineClickListener(this@ManageLineFragment, line, 2)
            )
        }
        changePhone.apply {
            isVisible = remoteConfig.getBoolean("change_phone_enabled")
            setOnClickListener(
                ManageLineClickListener(this@ManageLineFragment, line, 3)
            )
        }
        tradeIn.apply {
            isVisible = details != null
            setOnClickListener(
                ManageLineClickListener(this@ManageLineFragment, line, 4)
            )
        }

        // This must run after the four visibility assignments above, because the section stays
        // visible only while at least one phone option is shown.
        phoneSettings.isVisible =
            upgradePhone.isVisible || managePhone.isVisible || changePhone.isVisible || tradeIn.isVisible
    }
}
