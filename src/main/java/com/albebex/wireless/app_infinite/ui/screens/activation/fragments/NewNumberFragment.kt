/*
 * Drives the new-number activation step. On construction it adds a context-data entry marking the
 * flow as "New Number". bindView picks the hint, button and description text from hasPhone(), the
 * phone value and whether the porting type is ESIM, then attaches the activate listener.
 * onActivationError resets the button and loading state, then either navigates or shows an error
 * naming the support number, and logs ACTIVATION_REQUEST_ERROR.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.NewNumberBinding

import M4.AnalyticsEvent
import M4.EventLogger
import M4.RemoteConfig

import P4.PortingType

import Y4.ActivationViewModel

import Z4.NewNumberLayout
import Z4.ActivationFragment

import Z6.MessageType
import Z6.showMessage

import android.os.Bundle

import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.updateButton

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

import t4.Screen

internal class NewNumberFragment : ActivationFragment<NewNumberBinding>(NewNumberLayout) {

    private val eventLogger: EventLogger by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val activationViewModel: ActivationViewModel by koinViewModel()

    override val screen = Screen.ActivationNewNumber

    init {
        // The entry is added in the constructor, so it exists once per fragment instance before
        // any lifecycle callback runs. It is nested as web, then webPageDetails, then
        // PortorNewNumberFlow.
        contextData.add(mapOf("web" to mapOf("webPageDetails" to mapOf("PortorNewNumberFlow" to "New Number"))))
    }

    override fun NewNumberBinding.bindView(savedInstanceState: Bundle?) {
        val phoneNumber = viewModel.phoneModel()
        val hasPhoneNumber = phoneNumber.isBlank().not()
        val portingType = viewModel.portingType()
        val isESIM = portingType == PortingType.ESIM
        // Cases: with no phone, the full hint is used. With a phone, a non-eSIM line with a number
        // gets the phone header, an eSIM with a number gets the eSIM header, and an eSIM without a
        // number gets the no-phone eSIM header. The remaining case, non-eSIM without a number,
        // falls back to the full hint again.
        val descriptionText =
            if (!hasPhone()) {
                getString(R.string.newlineactivation_newlinehintfull)
            } else if (!isESIM && hasPhoneNumber) {
                getString(R.string.screen_activation_phone_number_header, phoneNumber)
            } else if (isESIM && hasPhoneNumber) {
                getString(R.string.screen_activation_esim_phone_number_header, phoneNumber)
            } else if (isESIM && !hasPhoneNumber) {
                getString(R.string.screen_activation_esim_phone_number_header_no_phone)
            } else {
                getString(R.string.newlineactivation_newlinehintfull)
            }

        hintTextView.text = descriptionText

        // The button text and big description both follow the same isESIM check as the hint.
        val buttonText = if (isESIM) {
            R.string.activate
        } else {
            R.string.screen_activation_insert_sim_button_ready
        }
        activateButton.setText(buttonText)

        val description = if (isESIM) {
            R.string.newlineactivation_newlineinstallesim
        } else {
            R.string.newlineactivation_newlineinserthint
        }
        bigDescriptionTextView.setText(description)

        // The listener is given both the fragment and the binding.
        activateButton.setOnClickListener(
            com.dradalin.chatsdk.chatmessages.viewholder.a_2(21, this@NewNumberFragment, this)
        )
    }

    /**
     * Declared as an extension on the binding, so it must be called with a NewNumberBinding
     * receiver to reach activateButton.
     */
    fun NewNumberBinding.onActivationError(errorMessage: String?) {
        activateButton.updateButton(R.string.screen_activation_insert_sim_button_ready, false, 2131099823)
        activationFlow().setLoading(false)
        // A non-empty error message leads to navigation and is not shown here. A null or empty
        // message shows a local error built with the remote support phone number instead.
        if (!errorMessage.isNullOrEmpty()) {
            activationFlow().navigate(2131361877)
        } else {
            val fullMessage = getString(R.string.scheduleactivation_errormakesure, remoteConfig.supportPhoneNumber())
            showMessage(this@NewNumberFragment, fullMessage, MessageType.ERROR)
        }

        // The error event is logged in both branches, after the UI has been reset.
        eventLogger.logEvent(AnalyticsEvent.ACTIVATION_REQUEST_ERROR)
    }
}
