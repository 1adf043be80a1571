/*
 * Offers a choice between keeping the phone number held in the shared view model and getting a new
 * one, then routes to the next activation step. The title shows the number only when one is
 * flagged as present and is non-blank. Both buttons share the same fallback order: push
 * GET_PHONE_NUMBER when SIM selection is skipped, otherwise go to eSIM selection when allowed,
 * otherwise go to SIM selection.
 */
package com.albebex.wireless.boostone.presentation.feature.activation

import analytics.Screen
import android.os.Bundle
import base.BaseFragment
import com.albebex.wireless.boostone.presentation.R
import databinding.FragmentActivationGetPhoneNumberBinding
import org.koin.android.ext.android.inject
import services.ProviderSource
import steps.ActivationStep

class GetPhoneNumberFragment : BaseFragment<FragmentActivationGetPhoneNumberBinding>(FragmentActivationGetPhoneNumberBinding::inflate) {
    override val screen = Screen.ActivationGetPhoneNumber

    private val remoteConfig: ProviderSource by inject()
    override fun setUpViews(binding: FragmentActivationGetPhoneNumberBinding, savedInstanceState: Bundle?) {
        val phoneNumber = viewModel.phoneNumber

        binding.title.text =
            if (hasPhoneNumber && !phoneNumber.isBlank()) {
                getString(R.string.get_phone_number_confirmation_title_with_number, phoneNumber)
            } else {
                getString(R.string.get_phone_number_confirmation_title)
            }

        binding.description.text = remoteConfig.string("get_phone_number_description")

        binding.primaryButton.setOnClickListener {
            analytics.logClick("UsePhoneNumber", screen)

            // When a number is present, keeping it goes straight to GET_PHONE_NUMBER without the
            // SIM selection checks.
            if (hasPhoneNumber) {
                goToStep(ActivationStep.GET_PHONE_NUMBER)
            } else {
                if (simSelectionConfig.skipSimSelection()) {
                    pushStep(ActivationStep.GET_PHONE_NUMBER)
                } else if (simSelectionConfig.shouldShowESimSelection(true)) {
                    goToStep(ActivationStep.ESIM_SELECTION)
                } else {
                    goToStep(ActivationStep.SIM_SELECTION)
                }
            }
        }
        binding.secondaryButton.setOnClickListener {
            analytics.logClick("NewPhoneNumber", screen)

            // The port-in eligibility check runs in a coroutine. When the user is eligible, the
            // navigation action is followed instead of the SIM selection fallback.
            launch {
                val isPortinAvailable = newPortInEligibilityChecker.isEligible()
                if (isPortinAvailable) {
                    navigate(R.id.action_activation_get_phone_number_to_activation_get_phone)
                } else if (simSelectionConfig.skipSimSelection()) {
                    pushStep(ActivationStep.GET_PHONE_NUMBER)
                } else if (simSelectionConfig.shouldShowESimSelection(true)) {
                    goToStep(ActivationStep.ESIM_SELECTION)
                } else {
                    goToStep(ActivationStep.SIM_SELECTION)
                }
            }
        }
    }
}
