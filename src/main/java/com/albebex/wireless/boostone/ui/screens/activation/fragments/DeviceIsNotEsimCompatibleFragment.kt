package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activationui.ActivationBaseFragment
import analytics.ActivationScreen
import android.os.Bundle
import com.albebex.wireless.boostone.databinding.FragmentActivationNotEsimCompatibleBinding

class DeviceIsNotEsimCompatibleFragment : ActivationBaseFragment<FragmentActivationNotEsimCompatibleBinding>(
    FragmentActivationNotEsimCompatibleBinding::inflate
) {

    // This screen is not tracked.
    override val screen: ActivationScreen?
        get() = null

    override fun onViewBound(binding: FragmentActivationNotEsimCompatibleBinding, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.nextButton.setOnClickListener {
            activationActivity().loadDeviceSetup(isFirstView = true, isForward = true)
        }
    }
}
