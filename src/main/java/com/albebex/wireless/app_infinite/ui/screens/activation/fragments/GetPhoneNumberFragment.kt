/*
 * Fills the get-phone-number activation screen: a title that includes the phone value when one
 * exists, a description read from remote config, and click listeners on the continue (index 0) and
 * support (index 1) buttons.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.GetPhoneNumberBinding

import M4.RemoteConfig

import Z4.GetPhoneNumberLayout
import Z4.GetPhoneNumberClickListener
import Z4.ActivationFragment

import android.os.Bundle

import com.albebex.wireless.app_infinite.R

import org.koin.android.ext.android.inject

import t4.Screen

internal class GetPhoneNumberFragment : ActivationFragment<GetPhoneNumberBinding>(GetPhoneNumberLayout) {

    private val remoteConfig: RemoteConfig by inject()

    override val screen = Screen.ActivationGetPhoneNumber

    override fun GetPhoneNumberBinding.bindView(savedInstanceState: Bundle?) {
        val phoneNumber = viewModel.phoneModel()
        val titleMessage =
            if (hasPhone() && !phoneNumber.isBlank()) {
                getString(R.string.screen_activation_get_phone_number_header_has_phone, phoneNumber)
            } else {
                getString(R.string.screen_activation_get_phone_number_header)
            }
        textViewMyNumber.text = titleMessage
        // The description comes from the RemoteConfig key "get_phone_number_description" each time
        // the view is bound, not from a local resource.
        descriptionTextView.text = remoteConfig.getString("get_phone_number_description")
        continueButton.setOnClickListener(
            GetPhoneNumberClickListener(this@GetPhoneNumberFragment, 0)
        )
        supportButton.setOnClickListener(
            GetPhoneNumberClickListener(this@GetPhoneNumberFragment, 1)
        )
    }
}
