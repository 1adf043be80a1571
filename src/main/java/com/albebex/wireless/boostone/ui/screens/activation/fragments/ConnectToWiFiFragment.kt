/*
 * Activation step that asks the user to join a Wi-Fi network. The description names the network
 * the phone is on when one can be read, and otherwise shows a generic text. The button opens the
 * system Wi-Fi settings page.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import android.provider.Settings
import activation.ActivationBaseFragment
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationConnectToWifiBinding
import tracking.ActivationScreen

class ConnectToWiFiFragment : ActivationBaseFragment<FragmentActivationConnectToWifiBinding>(FragmentActivationConnectToWifiBinding::inflate) {

    override fun FragmentActivationConnectToWifiBinding.bindView(savedInstanceState: Bundle?) = with(this) {
        val wifiSSID = wifiSsid()
        // A blank result from wifiSsid(), whether there is no connection or an unknown name,
        // selects the generic text.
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

    /** The name of the Wi-Fi network the phone is on; blank when none. */
    @Suppress("DEPRECATION")
    private fun wifiSsid(): String {
        val wifi = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The quotes are trimmed, so "\"HomeNet\"" becomes HomeNet. The unknown-SSID placeholder
        // and any name starting with "<" are dropped. A null connectionInfo gives an empty string.
        return wifi.connectionInfo?.ssid?.trim('"')?.takeUnless { it == WifiManager.UNKNOWN_SSID.trim('"') || it.startsWith("<") }.orEmpty()
    }

    /**
     * Takes an action string such as a Settings constant and starts the matching system screen.
     */
    private fun startASettingsPage(action: String) = startActivity(Intent(action))
}
