/*
 * Asks whether to keep an existing phone number or take a new one. The title names the known
 * number only on devices that can use eSIM, and the description text comes from remote config.
 * Each button clears any earlier number choice and then finishes the step with the matching exit
 * action.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationGetPhoneNumberBinding
import activation.ActivationBaseFragment
import activationflow.ExitAction
import config.RemoteConfigHolder
import devices.SimSupport
import org.koin.android.ext.android.inject
import tracking.ActivationScreen

class GetPhoneNumberFragment : ActivationBaseFragment<FragmentActivationGetPhoneNumberBinding>(FragmentActivationGetPhoneNumberBinding::inflate) {
    override val screen = ActivationScreen.ActivationGetPhoneNumber
    private val phoneNumberSource: RemoteConfigHolder by inject()
    private val viewModel get() = activationViewModel()

    override fun FragmentActivationGetPhoneNumberBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        val phoneNumber = viewModel.phoneNumber()

        // Falls back to the generic title when the device is physical-SIM-only or no number is
        // known.
        binding.title.text = if (isEsimEligible() && phoneNumber.isNotBlank()) {
            getString(R.string.activation_enter_existing_phone_number_title, phoneNumber)
        }
        else {
            getString(R.string.activation_enter_existing_phone_number_title_empty)
        }

        binding.description.text = phoneNumberSource.remoteConfig.getString("get_phone_number_description")
        binding.primaryButton.setOnClickListener {
            // Clearing first means the next step starts with no number choice left over from
            // before.
            createNewViewModel()
            openExistingPhoneNumber()
        }
        binding.secondaryButton.setOnClickListener {
            createNewViewModel()
            openNewPhoneNumber()
        }
    }

    /** Forgets a number chosen before. */
    private fun createNewViewModel() = viewModel.clearNumberChoice()

    private fun openExistingPhoneNumber() = finishStep(ExitAction.KEEP_NUMBER)

    private fun openNewPhoneNumber() = finishStep(ExitAction.NEW_NUMBER)

    /**
     * Any SimSupport value other than PHYSICAL_SIM_ONLY counts as eligible.
     */
    private fun isEsimEligible() = viewModel.simSupport() != SimSupport.PHYSICAL_SIM_ONLY
}
