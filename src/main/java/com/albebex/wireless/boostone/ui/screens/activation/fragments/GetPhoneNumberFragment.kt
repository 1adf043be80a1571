package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationGetPhoneNumberBinding

class GetPhoneNumberFragment : ActivationBaseFragment<FragmentActivationGetPhoneNumberBinding>(FragmentActivationGetPhoneNumberBinding::inflate) {
    override val screen = ActivationScreen.ActivationGetPhoneNumber
    private val phoneNumberSource by lazy { (requireActivity().application as BoostOneApp).remoteConfigHolder }

    override fun onBindView(binding: FragmentActivationGetPhoneNumberBinding, savedInstanceState: Bundle?) {
        val phoneNumber = viewModel.phoneNumber()

        binding.title.text = if (isEsimEligible() && phoneNumber.isNotBlank()) {
            getString(R.string.activation_enter_existing_phone_number_title, phoneNumber)
        }
        else {
            getString(R.string.activation_enter_existing_phone_number_title_empty)
        }

        binding.description.text = phoneNumberSource.config.getString("get_phone_number_description")
        binding.primaryButton.setOnClickListener {
            createNewViewModel()
            openExistingPhoneNumber()
        }
        binding.secondaryButton.setOnClickListener {
            createNewViewModel()
            openNewPhoneNumber()
        }
    }
}
