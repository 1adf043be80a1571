package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationLineType
import activationui.ActivationBaseFragment
import analytics.ActivationScreen
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.databinding.FragmentActivationDeviceSetupBinding
import devicesetup.ViewStateHandler
import flows.collectWithLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import remoteconfig.RemoteConfigHolder
import shipments.ShipmentsViewModel

class DeviceSetupFragment : ActivationBaseFragment<FragmentActivationDeviceSetupBinding>(
    FragmentActivationDeviceSetupBinding::inflate
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or when not opened as the first page, the device setup is loaded here.
        if (arguments?.getBoolean("first_page") != true) {
            viewModel.viewModelScope.launch {
                viewModel.loadDeviceSetup(false)
            }
        }
    }

    override val screen: ActivationScreen
        get() = if (activationActivity().getFlowMode() == ActivationLineType.PHONE_SETUP) {
            ActivationScreen.PhoneSetup
        } else {
            ActivationScreen.ActivationLineSelector
        }

    override val title: String
        get() = getString(2132017625)

    private val remoteConfigHolder: RemoteConfigHolder by inject()
    private val shipmentsHolder: ShipmentsViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onViewBound(binding: FragmentActivationDeviceSetupBinding, savedInstanceState: Bundle?) {
        val handler = ViewStateHandler(
            { viewModel.selectDevice(it) },
            { activationActivity().onBackPressedDispatcher.onBackPressed() }
        )

        viewModel.deviceSetupState.collectWithLifecycle(viewLifecycleOwner) {
            it.handleDeviceSetupState(handler, binding, this@DeviceSetupFragment)
        }

        if (remoteConfigHolder.flags.isEnabled("shipments_enabled")) {
            shipmentsHolder.shipments.observe(viewLifecycleOwner) {
                handler.submitShipments(it)
            }
        }
    }
}
