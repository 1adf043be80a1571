/*
 * Builds the activation screen where the user chooses how to get a SIM. Every title, subtitle and
 * button choice comes from three flags read from the activation view model: whether the phone
 * number is blank, whether the line flow id is "changePhone", and whether SIM support is eSIM
 * only. bindView sets these texts and visibilities, wires clicks to view-model actions (keep
 * number, request pSIM, existing pSIM), and adds navigation to the eSIM pre-activation step.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.albebex.wireless.boostone.R
import databinding.FragmentActivationSimTypeBinding
import devices.SimSupport
import utils.FragmentNavigator
import utils.setClickableSpans

class SimTypeFragment :
    ActivationBaseFragment<FragmentActivationSimTypeBinding>(FragmentActivationSimTypeBinding::inflate) {

    override val screen: ActivationScreen = ActivationScreen.ActivationMovePhoneNumber

    /**
     * Click lambdas use this cached reference, while bindView calls activationViewModel() afresh
     * for each value it reads.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { activationViewModel() }

    override fun FragmentActivationSimTypeBinding.bindView(savedInstanceState: Bundle?) {
        val customerPhoneNumber = activationViewModel().phoneNumber()
        // A number that is empty or only whitespace counts as the DIG case and selects the
        // blank-number text variants.
        val isDIGPhoneNumber = customerPhoneNumber.isBlank()
        val isChangePhoneNumber = activationViewModel().lineFlow?.flowId() == "changePhone"
        val isESim = activationViewModel().simSupport() == SimSupport.ESIM_ONLY
        changeNumberHint.visibility = if (isChangePhoneNumber) View.VISIBLE else View.GONE
        with(title) {
            // The four branches cover every combination of the two booleans, so the else branch is
            // never reached; for example, a change flow with a non-blank number picks
            // activation_change_phone_number, formatted with that number.
            text = if (!isChangePhoneNumber && !isDIGPhoneNumber) {
                getString(R.string.activation_title, customerPhoneNumber)
            } else if (!isChangePhoneNumber && isDIGPhoneNumber) {
                getString(R.string.activation_title_blank_phone_number)
            } else if (isChangePhoneNumber && !isDIGPhoneNumber) {
                getString(R.string.activation_change_phone_number, customerPhoneNumber)
            } else if (isChangePhoneNumber && isDIGPhoneNumber) {
                getString(R.string.activation_change_phone_number_balancedig)
            } else {
                throw RuntimeException("impossible case happened")
            }
        }

        with(keepPhoneNumberButton) {
            // With no subscription the button is hidden. Outside the change flow, canKeepNumber
            // decides; inside it, the button shows only when the subscription has no phone number.
            isVisible = activationViewModel().subscription?.let {
                if (!isChangePhoneNumber) {
                    activationViewModel().canKeepNumber(it)
                } else {
                    it.phoneNumber == null
                }
            } ?: false

            // Spans are set only when the button is shown, making the activation_click_here phrase
            // call saveKeepPhoneNumber.
            if (isVisible) {
                setClickableSpans(
                    arrayOf(
                        Pair(
                            getString(R.string.activation_click_here),
                            { viewModel.saveKeepPhoneNumber() }
                        )
                    )
                ) {
                }
            }
        }

        with(subTitle) {
            // Outside the change flow only eSIM support matters: eSIM-only gets
            // activation_subtitle, others get activation_subtitle_order_esim. Inside the change
            // flow the blank-number flag decides, and activation_psim_phonenumber_text fills the
            // slot where the number would go.
            text = if (!isChangePhoneNumber && isESim) {
                getString(R.string.activation_subtitle)
            } else if (!isChangePhoneNumber && !isESim) {
                getString(R.string.activation_subtitle_order_esim)
            } else if (isChangePhoneNumber && !isDIGPhoneNumber) {
                getString(R.string.activation_change_phone_number_subtitle, customerPhoneNumber)
            } else if (isChangePhoneNumber && isDIGPhoneNumber) {
                getString(
                    R.string.activation_change_phone_number_subtitle,
                    getString(R.string.activation_psim_phonenumber_text)
                )
            } else {
                throw RuntimeException("impossible case happened")
            }
        }

        // We have `GET PSIM` button only for non ESIM
        with(requestPSimButton) {
            isVisible = !isESim
            if (isVisible) {
                setText(
                    if (!isChangePhoneNumber)
                        R.string.activation_get_psim
                    else
                        R.string.activation_order_psim
                )

                setOnClickListener {
                    viewModel.requestPSimForESimUsers()
                }
            }
        }

        // This button is shown in every case; its label names pSIM outside the change flow and
        // eSIM inside it.
        with(existingPsimButton) {
            setText(
                if (!isChangePhoneNumber)
                    R.string.activation_already_have_psim
                else
                    R.string.activation_already_have_esim
            )

            setOnClickListener {
                viewModel.existingPSim()
            }
        }

        // The casts require the included layout's title to be a TextView and clickableContainer a
        // LinearLayout, or they throw ClassCastException.
        esimPreactivationeSimInclusions.run {
            (title as TextView).setText(R.string.activation_esim_transfer_esim_inclusions_title)

            (clickableContainer as LinearLayout).setOnClickListener {
                navigateToFragment(
                    FragmentNavigator(
                        destinationId = R.id.action_simTypeFragment_to_eSimPreActivationStep,
                    )
                )
            }
        }
    }
}
