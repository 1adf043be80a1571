/*
 * Shows the phone setup screen, which doubles as the line selector: its screen value depends on
 * the current activation step. onCreate refreshes the view model unless the screen was opened as
 * the first page. bindView builds one ShipmentsHelper and feeds it from phoneSetupState, and also
 * from shipmentsViewModel when "shipments_enabled" is on.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.PhoneSetupBinding

import M0.SetupNextListener

import M4.RemoteConfig

import W4.ShipmentsHelper

import Y4.ActivationStep

import Z4.PhoneSetupLayout
import Z4.ActivationFragment

import android.os.Bundle

import com.albebex.wireless.app_infinite.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

import s5.ShipmentsViewModel

import t4.Screen

internal class PhoneSetupFragment : ActivationFragment<PhoneSetupBinding>(PhoneSetupLayout) {

    private val remoteConfig: RemoteConfig by inject()
    private val shipmentsViewModel: ShipmentsViewModel by koinViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data is only refreshed when this screen is not opened as the first page.
        val isFirstPage = arguments?.getBoolean("first_page") == true
        if (!isFirstPage) {
            viewModel.refresh(false)
        }
    }

    /**
     * This getter is evaluated on every read, so the reported screen follows the activation step
     * at that moment.
     */
    override val screen: Screen
        get() = if (activationFlow().currentStep() == ActivationStep.PHONE_SETUP) Screen.PhoneSetup else Screen.ActivationLineSelector

    override fun getTitle() = getString(R.string.screen_activation_phone_setup_title)

    override fun PhoneSetupBinding.bindView(savedInstanceState: Bundle?) {
        // One helper is made per view binding and shared by both observers, so setup-state and
        // shipment updates act on the same instance.
        val shipmentsHelper = ShipmentsHelper(
            androidx.compose.foundation.text.b_2(this@PhoneSetupFragment, 6),
            SetupNextListener(this@PhoneSetupFragment, 14)
        )
        // Observation is tied to the view's lifecycle owner rather than the fragment's, matching
        // the binding it writes to.
        viewModel.phoneSetupState.observe(viewLifecycleOwner) {
            shipmentsHelper.bind(
                binding = this,
                screen = this@PhoneSetupFragment,
                setupNext = it.setupNext,
                localShipments = it.localShipments
            )
        }
        // The flag is read once per bind. When it is off, shipments are never observed and the
        // helper only sees localShipments from the setup state.
        if (remoteConfig.getBoolean("shipments_enabled")) {
            shipmentsViewModel.shipments.observe(viewLifecycleOwner) {
                shipmentsHelper.updateShipments(it)
            }
        }
    }
}
