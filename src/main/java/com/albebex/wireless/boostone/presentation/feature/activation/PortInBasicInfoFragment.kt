/*
 * Collects the phone number to port in and moves on to carrier verification. setUpViews fills the
 * field from the view model on first creation, then keeps the button enabled only while a carrier
 * id exists and the input has exactly 10 digits. onContinue logs the carrier choice, saves the
 * digits to the view model and navigates with screen index 0.
 */
package com.albebex.wireless.boostone.presentation.feature.activation

import activation.PortInBasicInfoBase
import analytics.Screen
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.presentation.R
import databinding.FragmentActivationPortinBasicInfoBinding
import errors.PhoneDataError
import formatting.digitsOnly
import kotlinx.coroutines.launch
import tracking.trackCarrierSelected

class PortInBasicInfoFragment : PortInBasicInfoBase<FragmentActivationPortinBasicInfoBinding>(FragmentActivationPortinBasicInfoBinding::inflate) {
    /**
     * Only PhoneDataError.PHONE counts as a phone-data error on this screen.
     */
    override fun isPhoneDataError(dataError: PhoneDataError) = dataError == PhoneDataError.PHONE

    fun onContinue(binding: FragmentActivationPortinBasicInfoBinding) {
        analytics.logClick("Continue", screen)
        val text = viewModel.carrierName
        analytics.logEvent("carrier_selected", screen, "label" to text)
        activationTracker.trackCarrierSelected(text, screen.eventName)
        // Saved through digitsOnly, the same conversion isPhoneNumberValid checks, so the stored
        // value is the one that passed.
        viewModel.portInPhoneNumber = binding.phoneInput.text.digitsOnly()
        navigate(R.id.action_activation_portin_basic_info_to_activation_portin_carrier_verification, bundleOf("screenIndex" to 0))
    }

    fun isPhoneNumberValid(binding: FragmentActivationPortinBasicInfoBinding): Boolean {
        return (viewModel.carrierId() != null) && binding.phoneInput.text.digitsOnly().length == 10
    }

    override val screen = Screen.ActivationTransferCurrentNumber

    override fun setUpViews(binding: FragmentActivationPortinBasicInfoBinding, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Skipped on recreation so the view model value does not overwrite text the field
            // already restored.
            if (savedInstanceState == null) {
                binding.phoneInput.setText(viewModel.portInPhoneNumber)
            }
            // Set once before the listener so the button matches the starting text.
            binding.button.isEnabled = isPhoneNumberValid(binding)
            binding.phoneInput.doAfterTextChanged { binding.button.isEnabled = isPhoneNumberValid(binding) }
            binding.button.setOnClickListener { onContinue(binding) }
        }
    }
}
