/*
 * Shows device selection for activation, backed by the activation view model that the base
 * fragment supplies. onCreate starts loading device setup unless the fragment was opened as the
 * first page. bindView then sends each deviceSetupState value to handleDeviceSetupState with a
 * ViewStateHandler. When the shipments flag is on, shipments from an activity-scoped view model
 * also go to that handler.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activationflow.ActivationMode
import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.databinding.FragmentActivationDeviceSetupBinding
import devicesetup.ViewStateHandler
import extensions.observe
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.RemoteConfigHolder
import shipments.ShipmentsViewModel

class DeviceSetupFragment : ActivationBaseFragment<FragmentActivationDeviceSetupBinding>(
    FragmentActivationDeviceSetupBinding::inflate
) {
    private val viewModel get() = activationViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or when not opened as the first page, the device setup is loaded here.
        if (arguments?.getBoolean("first_page") != true) {
            // The load runs on the view model's scope, so its lifetime follows the view model
            // rather than this fragment.
            viewModel.viewModelScope.launch {
                viewModel.loadDeviceSetup(false)
            }
        }
    }

    /**
     * This is computed on each read, so the tracked screen follows the flow mode at that moment:
     * PHONE_SETUP gives PhoneSetup, and any other mode gives the line selector.
     */
    override val screen: ActivationScreen
        get() = if (activationActivity().getFlowMode() == ActivationMode.PHONE_SETUP) {
            ActivationScreen.PhoneSetup
        } else {
            ActivationScreen.ActivationLineSelector
        }

    override val title: String
        get() = getString(2132017625)

    private val remoteConfigHolder: RemoteConfigHolder by inject()
    /**
     * Scoping to the activity means fragments in the same activity share one ShipmentsViewModel
     * instance.
     */
    private val shipmentsHolder: ShipmentsViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun FragmentActivationDeviceSetupBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        // The first lambda forwards the chosen device to the view model, and the second leaves the
        // screen through the back dispatcher.
        val handler = ViewStateHandler(
            { viewModel.selectDevice(it) },
            { activationActivity().onBackPressedDispatcher.onBackPressed() }
        )

        // Observing with the view lifecycle stops updates once the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.deviceSetupState.observe(viewLifecycleOwner) {
            it.handleDeviceSetupState(handler, binding, this@DeviceSetupFragment)
        }

        // The flag is read once per bindView; when it is false, the handler never receives
        // shipments.
        if (remoteConfigHolder.remoteConfig.getBoolean("shipments_enabled")) {
            shipmentsHolder.shipments.observe(viewLifecycleOwner) {
                handler.submitShipments(it)
            }
        }
    }
}
