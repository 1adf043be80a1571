package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import analytics.ActivationScreen
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.databinding.FragmentActivationIncompatiblePhoneBinding

class IncompatiblePhoneFragment : ActivationBaseFragment<FragmentActivationIncompatiblePhoneBinding>(FragmentActivationIncompatiblePhoneBinding::inflate) {

  override fun activationScreen() = ActivationScreen.ActivationIncompatiblePhone

  override fun bind(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
    val binding = viewBinding as FragmentActivationIncompatiblePhoneBinding
    binding.button.setOnClickListener { exit() }
  }
}
