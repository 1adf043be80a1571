/*
 * Fills the use-this-SIM activation screen from the shared activation view model's subscription.
 * The title embeds the device's marketing name, falling back to a string resource when the
 * subscription or device is missing. The phone number line shows the formatted number. Both
 * buttons use one listener class, told apart by the index 0 or 1 it is built with.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.albebex.wireless.boostone.databinding.FragmentActivationUseThisSimBinding
import activation.ActivationBaseFragment
import tracking.ActivationScreen
import activation.ButtonClickListener
import util.formatPhoneNumber

class UseThisSimFragment : ActivationBaseFragment<FragmentActivationUseThisSimBinding>(UseThisSimBindingInflater) {
    override val screen: ActivationScreen
        get() = ActivationScreen.ActivationUseThisSim

    /**
     * A getter, not a stored value, so each read calls activationViewModel() again instead of
     * keeping a reference.
     */
    private val activationViewModel get() = activationViewModel()

    override fun FragmentActivationUseThisSimBinding.bindView(savedInstanceState: Bundle?) {
        val subscription = activationViewModel.subscription
        val deviceName = subscription?.device?.marketingName ?: getString(2132017623)
        titleText.text = getString(2132018440, deviceName)
        // When the subscription or phoneNumber is null, let is skipped and the text is set to
        // null, which leaves the field empty.
        phoneNumberText.text = subscription?.phoneNumber?.let { formatPhoneNumber(it, false) }
        primaryButton.setOnClickListener(ButtonClickListener(this@UseThisSimFragment, 0))
        secondaryButton.setOnClickListener(ButtonClickListener(this@UseThisSimFragment, 1))
    }

    private object UseThisSimBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationUseThisSimBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentActivationUseThisSimBinding = FragmentActivationUseThisSimBinding.inflate(p1, p2, p3)
    }
}
