/*
 * Shows the activation choice screen: one button leads to the port-phone flow and the other to the
 * new-number confirmation, each through safeNavigate with a generated navigation action.
 */
package com.albebex.wireless.boostone.presentation.feature.activation

import analytics.Screen
import android.os.Bundle
import base.BaseFragment
import com.albebex.wireless.boostone.presentation.databinding.FragmentActivationWhichDeviceBinding

class WhichDeviceFragment : BaseFragment<FragmentActivationWhichDeviceBinding>(FragmentActivationWhichDeviceBinding::inflate) {
    override val screen: Screen = Screen.ActivationWhichDevice

    override fun onViewBound(binding: FragmentActivationWhichDeviceBinding, savedInstanceState: Bundle?) {
        binding.portPhoneButton.setOnClickListener { safeNavigate(WhichDeviceFragmentDirections.actionToPortPhone()) }
        binding.newNumberButton.setOnClickListener { safeNavigate(WhichDeviceFragmentDirections.actionToNewNumberConfirmation()) }
    }
}
