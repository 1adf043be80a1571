package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import android.provider.Settings
import base.ActivationBaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationConnectToWifiBinding
import screens.ActivationScreen

class ConnectToWiFiFragment : ActivationBaseFragment<FragmentActivationConnectToWifiBinding>(FragmentActivationConnectToWifiBinding::inflate) {

    override fun onViewBindingCreated(viewBinding: FragmentActivationConnectToWifiBinding, savedInstanceState: Bundle?) = with(viewBinding) {
        val wifiSSID = viewModel.wifiSsid()
        description.text = if (wifiSSID.isBlank()) {
            getString(R.string.wifi_screen_description)
        } else {
            getString(R.string.wifi_screen_description_ssid, wifiSSID)
        }
        button.setOnClickListener {
            startASettingsPage(Settings.ACTION_WIFI_SETTINGS)
        }
    }

    override val screen = ActivationScreen.ActivationConnectToWiFi
}
