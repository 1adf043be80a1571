/*
 * Renders the device setup list during activation. Each uiState emission from activationViewModel
 * is fed into a DeviceSetupAdapter, whose callbacks send device selection and continue back to the
 * same view model. Shipments from an activity-scoped model reach the adapter only when the
 * shipments flag is on. Back navigation is disabled, and the analytics screen depends on the
 * host's setup phase.
 */
package com.albebex.wireless.boostone.presentation.feature.activation.devicesetup

import adapter.DeviceSetupAdapter
import analytics.Screen
import android.os.Bundle
import base.BaseFragment
import com.albebex.wireless.boostone.presentation.databinding.FragmentActivationDeviceSetupBinding
import host.ActivationHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import services.AppConfiguration
import setup.SetupPhase
import shipments.ShipmentsViewModel
import views.hide

class DeviceSetupFragment : BaseFragment<FragmentActivationDeviceSetupBinding>(FragmentActivationDeviceSetupBinding::inflate) {

    override val allowsBack: Boolean
        get() = false

    override val title: String
        get() = getString(2132017648)

    /**
     * Falls back to the line-selector screen when the activity is not an ActivationHost or its
     * phase is anything other than PHONE_SETUP.
     */
    override val screen: Screen
        get() = if ((requireActivity() as? ActivationHost)?.setupPhase == SetupPhase.PHONE_SETUP) {
            Screen.ActivationPhoneSetup
        } else {
            Screen.ActivationLineSelector
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when the argument is absent or false, so only a page opened with first_page true
        // skips the step refresh.
        if (arguments?.getBoolean("first_page") != true) {
            activationViewModel.setStepCurrentStateAndRefresh(false)
        }
    }

    private val featureFlags: AppConfiguration by inject()
    private val shipmentsModel: ShipmentsViewModel by activityViewModel()

    override fun onViewBound(binding: FragmentActivationDeviceSetupBinding, savedInstanceState: Bundle?) {
        binding.continueButton.hide()

        val adapter = DeviceSetupAdapter(
            { option -> activationViewModel.selectDevice(option) },
            { activationViewModel.continueSetup() }
        )

        collectIn(activationViewModel.uiState, viewLifecycleOwner) { state ->
            if (binding.deviceList.adapter == null) {
                binding.deviceList.adapter = adapter
            }
            adapter.submit(state)
        }

        if (featureFlags.isShipmentsEnabled()) {
            collectLatestIn(shipmentsModel.shipments, viewLifecycleOwner) { shipments ->
                adapter.setShipments(shipments)
            }
        }
    }
}
