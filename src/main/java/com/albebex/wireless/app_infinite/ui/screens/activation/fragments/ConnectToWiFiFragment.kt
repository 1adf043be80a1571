/*
 * Sets the Wi-Fi step text from the view model's phone number. The continue button asks the view
 * model to open Wi-Fi settings with this fragment's context.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.ActivationBaseFragment

import android.os.Bundle

import com.albebex.wireless.app_infinite.R

import databinding.FragmentConnectToWifiBinding

import screens.ScreenName

class ConnectToWiFiFragment :
    ActivationBaseFragment<FragmentConnectToWifiBinding>(FragmentConnectToWifiBinding::inflate) {
    companion object {
        const val defaultIndex = 0
    }

    override val screen: ScreenName = ScreenName.ActivationConnectToWiFi

    override fun onViewBound(binding: FragmentConnectToWifiBinding, savedInstanceState: Bundle?) {
        binding.description.text =
            viewModel().phoneNumber().let {
                // A blank number, meaning empty or only whitespace, selects the no-Wi-Fi message;
                // any other value is formatted into the available message.
                if (it.isBlank()) getString(R.string.activation_set_no_wifi_available)
                else getString(R.string.activation_set_your_wifi_is_available, it)
            }
        binding.continueButton.setOnClickListener {
            viewModel().openWifiSettings(requireContext())
        }
    }
}
