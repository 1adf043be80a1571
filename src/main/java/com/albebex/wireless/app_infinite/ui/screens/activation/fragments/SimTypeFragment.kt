/*
 * Binds the SIM-type choice screen of the activation flow. It reads the phone number, plan type
 * and subscription from the shared activation view model, and the hint action from the navigation
 * arguments. From these it picks the title, the description, the button labels, and whether the
 * image, carrier-lock message and pSIM button are shown. The two derived flags, whether a number
 * exists and whether the hint action is "changePhone", drive the text choices. Each button calls
 * onNextScreen after any recording step, and the footer reuses the eSIM path.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import H3.linkify

import L4.SimTypeBinding

import P4.PlanType

import Z4.ActivationFragment
import Z4.SimTypeController
import Z4.SimTypeLayout

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.albebex.wireless.app_infinite.R

import org.koin.android.ext.android.inject

import t4.ActivationStep

class SimTypeFragment : ActivationFragment(SimTypeLayout) {

    override val activationStep: ActivationStep = ActivationStep.ActivationMovePhoneNumber

    private val viewModel: SimTypeController by inject()

    override fun bindScreen(binding: ViewBinding, savedInstanceState: Bundle?) {
        binding as SimTypeBinding

        val maybeLine = activationViewModel.phoneNumber()
        // A blank or whitespace-only number counts as no line, so the title and description fall
        // back to their variants without a number.
        val lineExists = maybeLine.isBlank().not()
        // This is true only when the hint is present and its action equals "changePhone". A null
        // hint therefore means a new line is being activated.
        val byod = navigationArgs().hint?.action == "changePhone"
        val activatingNewLine = byod.not()

        val activationEsimOnly = activationViewModel.planType() == PlanType.ESIM_ONLY

        binding.image.isVisible = byod

        // The four branches cover every pair of activatingNewLine and lineExists, so the else is
        // never reached. For example, a phone change with a blank number gets the plain switch
        // title.
        binding.title.text = when {
            activatingNewLine && lineExists ->
                getString(R.string.sim_type_title_activate_phone, maybeLine)

            activatingNewLine && lineExists.not() ->
                getString(R.string.sim_type_title_activate)

            activatingNewLine.not() && lineExists ->
                getString(R.string.sim_type_title_switch_phone, maybeLine)

            activatingNewLine.not() && lineExists.not() ->
                getString(R.string.sim_type_title_switch)

            else ->
                throw RuntimeException("impossible case happened")
        }

        with(binding.carrierLockMessage) {
            // A new line needs a BYOD device; a phone change needs no pending device
            fun isCLE(): Boolean =
                activationViewModel.subscription()?.run {
                    // With a null subscription, run is skipped and the elvis yields false, which
                    // hides the message and skips the link setup below.
                    if (activatingNewLine) device.isBYOD() else pendingDevice == null
                } ?: false

            isVisible = isCLE()

            if (isVisible) {
                linkify(
                    getString(R.string.ctl_label_htl) to { showCarrierLockInfo() }
                ) {
                    applyLinkStyle(this)
                }
            }
        }

        // An eSIM-only plan changes the text only when a new line is activated. For a phone change
        // without a number, the default order-number string fills the number slot.
        binding.message.text = when {
            activatingNewLine && activationEsimOnly ->
                getString(R.string.sim_type_description_activate_esim)
            activatingNewLine && activationEsimOnly.not() ->
                getString(R.string.sim_type_description_activate)

            activatingNewLine.not() && lineExists ->
                getString(R.string.sim_type_description_change_to_esim_or_psim, maybeLine)
            activatingNewLine.not() && lineExists.not() ->
                getString(
                    R.string.sim_type_description_change_to_esim_or_psim, getString(R.string.order_number_default)
                )

            else ->
                throw RuntimeException("impossible case happened")
        }

        with(binding.psimButton) {
            // For eSIM-only plans the button is hidden, and the early return skips its label and
            // listener setup.
            isVisible = activationEsimOnly.not()

            if (isVisible.not())
                return@with

            setText(
                if (byod)
                    R.string.activation_have_psim
                else
                    R.string.order_a_psim_sim
            )

            // If the pSIM feature is off, the controller is told instead and no SIM type is set.
            // If it is on and the hardware-info flag is off, pSIM is recorded. If both are on,
            // nothing is recorded here. onNextScreen runs in every case.
            setOnClickListener {
                if (FEATURE_PSIM_ENABLED.not()) {
                    viewModel.onPSIMIncomplete()
                } else if (FEATURE_WUT_HARDWARE_INFO.not()) {
                    activationViewModel.setSimTypePSIM()
                }

                activationViewModel.onNextScreen(it)
            }
        }

        with(binding.esimButton) {
            setText(
                if (byod)
                    R.string.activation_have_esim
                else
                    R.string.order_an_esim
            )

            setOnClickListener {
                activationViewModel.setSimTypeESIM()

                activationViewModel.onNextScreen(it)
            }
        }

        with(binding.footer) {
            actionText.setText(2132018014)

            // Clicking the footer action does exactly what an eSIM tap does: it records eSIM and
            // advances.
            actionButton.setOnClickListener {
                binding.esimButton.performClick()
            }
        }
    }
}
