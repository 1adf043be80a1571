/*
 * Runs the port-in basic-info step: it fills the phone field from the shared activation view
 * model, and on submit records the carrier choice in three trackers, saves the cleaned number back
 * to the view model and moves to the account-info step. isValidPhoneNumber applies the same regex
 * cleanup, so a number that passes is the same one that gets saved.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activation.BaseActivationFragment
import analytics.trackBasicCarrierSelection
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.app_infinite.R
import databinding.FragmentPortInBasicInfoBinding
import kotlinx.coroutines.launch
import screens.AnalyticsScreen
import viewmodel.PHONE_NUMBER_FORMAT_REGEX

class PortInBasicInfoFragment :
  BaseActivationFragment<FragmentPortInBasicInfoBinding>(FragmentPortInBasicInfoBinding::inflate) {

  companion object {
    private const val DEFAULT_INT = 0
  }

  private val analyticsScreen = AnalyticsScreen.ActivationTransferCurrentNumber

  override fun getAnalyticsScreen() = analyticsScreen

  override fun initView(binding: FragmentPortInBasicInfoBinding, savedInstanceState: Bundle?) {
    lifecycleScope.launch {
      // Shows the number saved by an earlier submit, so coming back to this step keeps what was
      // entered.
      binding.phoneNumberInput.setText(activationViewModel().portInPhoneNumber)
    }
  }

  fun submitBasicInfo(binding: FragmentPortInBasicInfoBinding) {
    adobeTracker().trackAction("Continue", analyticsScreen)
    val carrierName = activationViewModel().carrierName
    firebaseTracker.value.analytics.logEvent(
      "carrier_selected",
      bundleOf(
        "label" to carrierName,
        "screen_name" to analyticsScreen.adobeRawValue
      )
    )
    analyticsTracker.value.trackBasicCarrierSelection(carrierName, analyticsScreen.adobeRawValue)
    // Only the digits of the entered number are kept
    activationViewModel().portInPhoneNumber = binding.phoneNumberInput.text
      ?.let { PHONE_NUMBER_FORMAT_REGEX.replace(it, "") }
      .orEmpty()
    // The next screen starts at index 0.
    navigate(R.id.ACTION_BASIC_INFO_TO_ACCOUNT_INFO, bundleOf("screenIndex" to DEFAULT_INT))
  }

  fun isValidPhoneNumber(binding: FragmentPortInBasicInfoBinding): Boolean {
    // Null text becomes an empty string of length 0, so it fails, and any input fails while
    // portInConfig is null.
    return activationViewModel().portInConfig != null && binding.phoneNumberInput.text
      ?.let { PHONE_NUMBER_FORMAT_REGEX.replace(it, "") }
      .orEmpty()
      .length == 10
  }
}
