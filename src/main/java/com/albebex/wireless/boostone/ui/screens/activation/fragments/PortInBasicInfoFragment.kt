/*
 * Collects the current carrier and phone number for a port-in, and enables continue only while a
 * carrier is chosen and the number has ten characters once formatting is removed. Input goes into
 * the shared view model: the carrier when it is picked, the number on continue. The flow then
 * moves to carrier verification with screen index 0.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationFormFragment
import tracking.ActivationScreen
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationPortinBasicInfoBinding
import com.albebex.wireless.boostone.model.activation.PortInField
import kotlinx.coroutines.launch
import util.viewScope
import viewmodel.PhoneFormatter

class PortInBasicInfoFragment :
    ActivationFormFragment<FragmentActivationPortinBasicInfoBinding>(FragmentActivationPortinBasicInfoBinding::inflate) {

    override val screen = ActivationScreen.ActivationTransferCurrentNumber

    override fun isPhoneError(dataError: PortInField): Boolean =
        dataError == PortInField.PHONE

    override fun FragmentActivationPortinBasicInfoBinding.bindView(savedInstanceState: Bundle?) {
        viewScope().launch {
            // The carriers to choose from, and the number as entered before
            carrierInput.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, viewModel.carriers.map { it.name }))
            carrierInput.setText(viewModel.selectedCarrier?.name, false)
            carrierInput.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectedCarrier = viewModel.carriers[position]
                // Picking a carrier can make an already complete number acceptable, so validity is
                // checked here as well as on each text change.
                continueButton.isEnabled = isPhoneValid(this@bindView)
            }
            // The saved number is put back only on first creation, so text kept across recreation
            // is not overwritten.
            if (savedInstanceState == null) phoneInput.setText(viewModel.portInPhoneNumber)
            phoneInput.doAfterTextChanged { continueButton.isEnabled = isPhoneValid(this@bindView) }
            continueButton.isEnabled = isPhoneValid(this@bindView)
            continueButton.setOnClickListener { onContinueClicked(this@bindView) }
        }
    }

    fun onContinueClicked(b: FragmentActivationPortinBasicInfoBinding) {
        screenTracker().trackAction("Continue", screen)
        val carrier = viewModel.carrierLabel
        val screenName = screen.screenName
        analytics().logEvent(
            "carrier_selected",
            bundleOf("label" to carrier, "screen_name" to screenName)
        )
        // Formatting characters are stripped from the entered number
        val phone = b.phoneInput.text?.replace(PhoneFormatter.formattingRegex, "") ?: ""
        // The stored number is the stripped form, the same value isPhoneValid measured.
        viewModel.portInPhoneNumber = phone
        navigate(R.id.action_activation_portin_basic_info_to_activation_portin_carrier_verification, bundleOf("screenIndex" to 0))
    }

    fun isPhoneValid(b: FragmentActivationPortinBasicInfoBinding): Boolean {
        // With no carrier chosen, the number is not checked at all.
        viewModel.selectedCarrier ?: return false
        val phone = b.phoneInput.text?.replace(PhoneFormatter.formattingRegex, "") ?: ""
        // Length is counted after removing whatever PhoneFormatter.formattingRegex matches, so a
        // result of nine or eleven characters keeps continue disabled.
        return phone.length == 10
    }
}
