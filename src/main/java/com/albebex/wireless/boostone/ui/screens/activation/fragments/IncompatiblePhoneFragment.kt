/*
 * Shows the incompatible-phone screen. Its only action is a button that calls exit() with no exit
 * action.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.os.Bundle
import com.albebex.wireless.boostone.databinding.FragmentActivationIncompatiblePhoneBinding

class IncompatiblePhoneFragment : ActivationBaseFragment<FragmentActivationIncompatiblePhoneBinding>(FragmentActivationIncompatiblePhoneBinding::inflate) {

  override fun activationScreen() = ActivationScreen.ActivationIncompatiblePhone

  override fun FragmentActivationIncompatiblePhoneBinding.bindView(savedInstanceState: Bundle?) {
    val binding = this
    binding.button.setOnClickListener { exit() }
  }
}
