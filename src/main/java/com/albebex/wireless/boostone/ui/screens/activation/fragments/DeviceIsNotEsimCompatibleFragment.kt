/*
 * Shows the screen for a device that cannot use eSIM. Back pops this fragment off the parent's
 * back stack, and next moves on to device setup as a first, forward view.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.os.Bundle
import com.albebex.wireless.boostone.databinding.FragmentActivationNotEsimCompatibleBinding

class DeviceIsNotEsimCompatibleFragment : ActivationBaseFragment<FragmentActivationNotEsimCompatibleBinding>(
    FragmentActivationNotEsimCompatibleBinding::inflate
) {

    // This screen is not tracked.
    override val screen: ActivationScreen?
        get() = null

    override fun FragmentActivationNotEsimCompatibleBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        binding.backButton.setOnClickListener {
            // This pops the parent fragment manager's stack directly and does not go through the
            // activity's back dispatcher.
            parentFragmentManager.popBackStack()
        }

        binding.nextButton.setOnClickListener {
            activationActivity().loadDeviceSetup(isFirstView = true, isForward = true)
        }
    }
}
