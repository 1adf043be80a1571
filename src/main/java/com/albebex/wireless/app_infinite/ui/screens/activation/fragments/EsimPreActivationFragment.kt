/*
 * Sets the title and description of the pre-activation screen from two flags: whether the view
 * model's subscription is an eSIM and whether a phone number is present. The activate and
 * secondary buttons go to the base fragment's first and second actions.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.ActivationBaseFragment

import android.os.Bundle

import com.albebex.wireless.app_infinite.R

import databinding.FragmentEsimPreActivationBinding

import screens.ScreenName

class EsimPreActivationFragment :
    ActivationBaseFragment<FragmentEsimPreActivationBinding>(FragmentEsimPreActivationBinding::inflate) {
    companion object {
        const val defaultIndex = 0
    }

    override val screen: ScreenName = ScreenName.ActivationNewNumberESim

    override fun onViewBound(binding: FragmentEsimPreActivationBinding, savedInstanceState: Bundle?) {
        val phoneNumberA = viewModel().phoneNumber()
        val sub = viewModel().subscription()
        // A null subscription counts as not an eSIM.
        val eSim = sub != null && sub.isESim
        // A number made only of whitespace counts as missing.
        val hasNumber = phoneNumberA.isBlank().not()

        // The two flags give four cases. For example, an eSIM with a number selects the
        // unchanged-number title with the number inserted. A null subscription with a blank number
        // falls through to the new-subscription title.
        val title = when {
            eSim && hasNumber -> getString(R.string.activation_set_esim_does_not_change_your_phone_number, phoneNumberA)
            eSim && !hasNumber -> getString(R.string.activation_set_esim_new_phone_number_is_assigned)
            !eSim && hasNumber -> getString(R.string.activation_activated_already_has_sub, phoneNumberA)
            else -> getString(R.string.activation_activated_has_new_sub)
        }
        binding.title.text = title

        // The description uses the same four cases in the same order as the title, so the two
        // always describe the same case.
        val description = when {
            eSim && hasNumber -> getString(R.string.activation_set_esim_your_number_will_remain_unchanged, phoneNumberA)
            eSim && !hasNumber -> getString(R.string.activation_set_esim_you_were_assigned_a_new_number)
            !eSim && hasNumber -> getString(R.string.activation_activated_already_has_sub_instructions, phoneNumberA)
            else -> getString(R.string.activation_activated_has_new_sub_instructions)
        }
        binding.description.text = description

        // The label goes on buttonLabel, but the click listener is on buttonContainer, so taps
        // anywhere on the container trigger the first action.
        binding.activateButton.buttonLabel.setText(R.string.activation_button_text_activate_esim)
        binding.activateButton.buttonContainer.setOnClickListener {
            onFirstAction()
        }

        binding.secondaryButton.setOnClickListener {
            onSecondAction()
        }
    }
}
