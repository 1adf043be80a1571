package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationFormFragment
import analytics.ActivationScreen
import android.os.Bundle
import androidx.core.os.bundleOf
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationPortinBasicInfoBinding
import com.albebex.wireless.boostone.model.activation.ActivationDataError
import kotlinx.coroutines.launch
import util.viewScope
import viewmodel.PhoneFormatter

class PortInBasicInfoFragment :
    ActivationFormFragment<FragmentActivationPortinBasicInfoBinding>(FragmentActivationPortinBasicInfoBinding::inflate) {

    override val screen = ActivationScreen.ActivationTransferCurrentNumber

    override fun isPhoneError(dataError: ActivationDataError): Boolean =
        dataError == ActivationDataError.PHONE

    override fun FragmentActivationPortinBasicInfoBinding.bindView(savedInstanceState: Bundle?) {
        viewScope().launch {
            continueButton.isEnabled = isPhoneValid(this@bindView)
            continueButton.setOnClickListener { onContinueClicked(this@bindView) }
        }
    }

    fun onContinueClicked(b: FragmentActivationPortinBasicInfoBinding) {
        screenTracker().trackAction("Continue", screen)
        val carrier = viewModel.carrierLabel
        val screenName = screen.screenName
        eventLogger.client.logEvent(
            "carrier_selected",
            bundleOf("label" to carrier, "screen_name" to screenName)
        )
        analyticsTracker.trackCarrierSelected(carrier, screenName)
        // Formatting characters are stripped from the entered number
        val phone = b.phoneInput.text?.replace(PhoneFormatter.formattingRegex, "") ?: ""
        viewModel.portInPhoneNumber = phone
        navigate(R.id.activationChangePlans, bundleOf("screenIndex" to 0))
    }

    fun isPhoneValid(b: FragmentActivationPortinBasicInfoBinding): Boolean {
        viewModel.selectedCarrier ?: return false
        val phone = b.phoneInput.text?.replace(PhoneFormatter.formattingRegex, "") ?: ""
        return phone.length == 10
    }
}
