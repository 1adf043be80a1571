/*
 * Shows the eSIM support screen: it reads the support phone number from remote config, shows it
 * formatted on the call button and dials the raw value when that button is tapped. A remote flag
 * only picks the action button's label, while the tap always leads to Wi-Fi setup, and cancel goes
 * through the activity's back dispatcher.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationEsimSupportBinding
import util.formatPhoneNumber
import org.koin.android.ext.android.inject
import config.RemoteConfigHolder

class ContactEsimSupportFragment : ActivationBaseFragment<FragmentActivationEsimSupportBinding>(
    FragmentActivationEsimSupportBinding::inflate
) {

    override val screen = ActivationScreen.ActivationContactESimSupport

    override fun FragmentActivationEsimSupportBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        // The raw config value is what gets dialed; the formatted copy is used only for the button
        // label.
        val supportPhone = remoteConfigHolder.remoteConfig.getString("customer_service_number")
        
        binding.callSupportButton.text = getString(
            R.string.activation_contact_esim_support_phone,
            formatPhoneNumber(supportPhone, true)
        )

        // Both labels share the same click handler below, so the flag changes wording, not
        // navigation.
        val buttonText = if (isEsimEnabled()) R.string.activation_enter_esim_qr else R.string.activation_contact_esim_support_try

        binding.actionButton.apply {
            setText(buttonText)
            setOnClickListener {
                activationActivity().loadWifiSetup()
            }
        }

        binding.cancelButton.setOnClickListener {
            activationActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.callSupportButton.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$supportPhone")))
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens inside bindView.
     */
    private val remoteConfigHolder: RemoteConfigHolder by inject()

    private fun isEsimEnabled() = remoteConfigHolder.remoteConfig.getBoolean("android_esim_activation_enabled")
}
