/*
 * Shows the not-eSIM-compatible message and sends its two buttons to the base fragment's first and
 * second actions.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.ActivationBaseFragment

import android.os.Bundle

import databinding.FragmentDeviceNotEsimCompatibleBinding

import screens.ScreenName

class DeviceIsNotEsimCompatibleFragment :
    ActivationBaseFragment<FragmentDeviceNotEsimCompatibleBinding>(FragmentDeviceNotEsimCompatibleBinding::inflate) {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * The getter returns null, so this screen reports no ScreenName to the base class, unlike the
     * other activation fragments here.
     */
    override val screen: ScreenName?
        get() = null

    override fun onViewBound(binding: FragmentDeviceNotEsimCompatibleBinding, savedInstanceState: Bundle?) {
        binding.primaryButton.setOnClickListener { onFirstAction() }
        binding.secondaryButton.setOnClickListener { onSecondAction() }
    }
}
