/*
 * Shows details of a line when the IMEI change screen is reached. It displays the selected
 * subscription's line number, phone model, plan name and IMEI, with the title worded for an eSIM
 * or a physical SIM. If there is no subscription or the phone value is blank, it completes with
 * IMEI_CHANGE_ACKNOWLEDGED at once and binds nothing. Its screen property is null.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.ImeiChangedBinding

import Y4.DateParser
import Y4.ActivationState

import Z4.ImeiChangedClickListener
import Z4.ImeiChangedLayout
import Z4.ActivationFragment

import android.os.Bundle

import androidx.core.view.isVisible

import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.context
import com.albebex.wireless.app_infinite.ui.setTextOrHide

import t4.Screen

internal class ImeiChangedFragment : ActivationFragment<ImeiChangedBinding>(ImeiChangedLayout) {

    override val screen: Screen? = null

    override fun ImeiChangedBinding.bindView(savedInstanceState: Bundle?) {
        val subscription = viewModel.selectedSubscription()
        val phoneNumber = viewModel.phoneModel()
        // Without a subscription or a phone value the title strings cannot be filled, so the state
        // is reported straight away. The return skips all binding, so no listeners are set in that
        // case.
        if (subscription == null || phoneNumber.isBlank()) {
            complete(ActivationState.IMEI_CHANGE_ACKNOWLEDGED)
            return
        }

        title.text = when {
            subscription.isESim() -> getString(R.string.screen_imei_change_esim_title, phoneNumber)
            else -> getString(R.string.screen_imei_change_non_esim_title, phoneNumber)
        }
        subtitle.text = getString(R.string.screen_imei_change_hint, phoneNumber)

        lineDetails.apply {
            lineNumberTextView.text = DateParser.formatLineNumber(this.context, subscription.getLineNumber())
            // The icon follows viewModel.isESim(), while the title above follows
            // subscription.isESim(); the two sources are read independently.
            phoneModelIconImageView.setImageResource(if (viewModel.isESim()) R.drawable.ic_esim else R.drawable.ic_esim_off)
            phoneModel.setTextOrHide(phoneNumber)
            planName.setTextOrHide(subscription.getName())
            lineImei.setTextOrHide(viewModel.imei())
            // The label copies the IMEI view's visibility after setTextOrHide, so both are shown
            // or hidden together.
            imeiLabel.isVisible = lineImei.isVisible
            // The explicit this is required: it targets the phoneNumber view inside lineDetails,
            // because the local phoneNumber string shadows that name.
            this.phoneNumber.isVisible = false
        }

        footerContainer.actionText.setText(R.string.continue_title)
        footerContainer.actionButton.setOnClickListener(ImeiChangedClickListener(this@ImeiChangedFragment, 0))
        backButton.setOnClickListener(ImeiChangedClickListener(this@ImeiChangedFragment, 1))
    }
}
