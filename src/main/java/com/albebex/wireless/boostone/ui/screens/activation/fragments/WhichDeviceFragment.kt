/*
 * Shows the which-device activation step and reports ActivationWhichDevice for tracking. Its two
 * buttons share one DeviceClickListener class, with index 0 for the primary button and 1 for the
 * secondary, so a single handler serves both choices.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.albebex.wireless.boostone.databinding.FragmentActivationWhichDeviceBinding
import activation.ActivationBaseFragment
import tracking.ActivationScreen
import activation.DeviceClickListener
import kotlin.LazyThreadSafetyMode

class WhichDeviceFragment : ActivationBaseFragment<FragmentActivationWhichDeviceBinding>(WhichDeviceBindingInflater) {
    override val screen: ActivationScreen
        get() = ActivationScreen.ActivationWhichDevice

    override fun FragmentActivationWhichDeviceBinding.bindView(savedInstanceState: Bundle?) {
        // Keep the 0 and 1 pairing if the buttons are swapped in the layout, since the index is
        // the only thing the two listeners differ by.
        primaryButton.setOnClickListener(DeviceClickListener(this@WhichDeviceFragment, 0))
        secondaryButton.setOnClickListener(DeviceClickListener(this@WhichDeviceFragment, 1))
    }

    private object WhichDeviceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationWhichDeviceBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentActivationWhichDeviceBinding = FragmentActivationWhichDeviceBinding.inflate(p1, p2, p3)
    }

    /**
     * Built on first access with no locking; LazyThreadSafetyMode.NONE holds up only while every
     * access happens on one thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { activationViewModel() }
}
