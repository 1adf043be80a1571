/*
 * Shows the activation-in-progress screen for a pSIM or eSIM and reacts to status updates while
 * activation runs. Binding starts the StatusPoller, then builds one spannable body: an intro with
 * or without the dialed number, a semibold instructions label, bullet items taken from a config
 * string array, and a closing label that depends on data setup. The screen watches
 * activationViewModel.statusLiveData. In prod builds, completion goes to onActivationComplete, and
 * the failure statuses navigate away and stop the poller. In other builds, completion only reveals
 * the next button.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.PsimActivationInProgressBinding

import M4.StatusPoller

import Z4.ActivationFragment
import Z4.PsimActivationInProgressLayout

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.albebex.wireless.app_infinite.R

import D5.ActivationConfig

import E6.CarrierType

import V4.ConfigProvider

import org.koin.android.ext.android.inject

import t4.ActivationStep

import timber.log.Timber

import y5.CustomTypefaceSpan

class PsimActivationInProgressFragment :
    ActivationFragment(PsimActivationInProgressLayout) {
    override val activationStep: ActivationStep = ActivationStep.ActivationInProgress

    /**
     * Returns false, so back navigation is turned off while activation is in progress.
     */
    override fun isBackEnabled(): Boolean = false

    private val viewModel: StatusPoller by inject()

    override fun bindScreen(binding: ViewBinding, savedInstanceState: Bundle?) {
        binding as PsimActivationInProgressBinding
        // Polling starts on every bind. On the paths shown, it is stopped only by the failure
        // branches of the observer below.
        viewModel.start()

        binding.title.setText(
            when (activationViewModel.simType) {
                CarrierType.PSIM -> R.string.psim_in_progress_title
                CarrierType.ESIM -> R.string.esim_in_progress_title
            }
        )

        val contentSpannable = SpannableStringBuilder()
        // The semibold font is turned into a NORMAL-style typeface and wrapped in
        // CustomTypefaceSpan for the two labels.
        val defaultTypeface = ResourcesCompat.getFont(requireContext(), R.font.sky_semibold)
        val typeface = Typeface.create(defaultTypeface, Typeface.NORMAL)

        val dialedNumber = activationViewModel.phoneNumber()
        // A number made only of whitespace counts as no number, so the "without_number" strings
        // are used.
        val hasDialedNumber = !dialedNumber.isBlank()

        when (activationViewModel.simType) {
            CarrierType.PSIM -> contentSpannable.append(
                if (hasDialedNumber)
                    getString(R.string.psim_in_progress_content, dialedNumber)
                else
                    getString(R.string.psim_in_progress_content_without_number)
            )

            CarrierType.ESIM -> contentSpannable.append(
                if (hasDialedNumber)
                    getString(R.string.esim_in_progress_content, dialedNumber)
                else
                    getString(R.string.esim_in_progress_content_without_number)
            )
        }

        contentSpannable.append("\n\n")

        // The three-argument append puts the span over just the appended text. The flags value is
        // 0.
        contentSpannable.append(
            getString(R.string.psim_in_progress_label_instructions),
            CustomTypefaceSpan(typeface), 0
        )

        // Filled into each list item; falls back to a default text when there is no number
        val orderNumber = dialedNumber.ifBlank { getString(R.string.order_number_default) }

        // The config gives a string-array resource id per SIM type. Each item is a format string
        // filled with orderNumber, so "Call %s" with "555" becomes "Call 555". Each item is paired
        // with a BulletSpan whose gap is the padding dimension in pixels.
        val bulletListContents = when (activationViewModel.simType) {
            CarrierType.PSIM -> ConfigProvider.get<ActivationConfig>().psimInProgressList
            CarrierType.ESIM -> ConfigProvider.get<ActivationConfig>().esimInProgressList
        }.let { listRes ->
            resources.getDimensionPixelOffset(R.dimen.activation_bulleted_list_padding).let { pad ->
                resources.getStringArray(listRes).map { itemRes ->
                    String.format(itemRes, orderNumber) to BulletSpan(pad)
                }
            }
        }

        // A newline goes before each item so that every bullet starts its own line. The span
        // covers only the item text.
        bulletListContents.forEach { (cs, span) ->
            contentSpannable.append("\n")
            contentSpannable.append(cs, span, 0)
        }

        contentSpannable.append("\n\n")

        // The closing label reads "back" once data setup is complete and "wait" before that.
        contentSpannable.append(
            getString(
                if (activationViewModel.isDataSetupComplete())
                    R.string.psim_in_progress_label_back
                else
                    R.string.psim_in_progress_label_wait
            ),
            CustomTypefaceSpan(typeface), 0
        )

        binding.content.setText(contentSpannable)

        binding.nextButton.setOnClickListener {
            // In the observer below, this button is made visible only in non-prod builds after
            // COMPLETE.
            findNavController().navigate(R.id.action_psimActivationInProgressFragment_to_setupCompleteFragment)
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        activationViewModel.statusLiveData.observe(viewLifecycleOwner) { activationStatus ->
            val isProd = BuildConfig.isProd()

            // In prod, COMPLETE hands off to onActivationComplete. It then reaches the else branch
            // below, so the poller is not stopped here.
            if (activationStatus == ActivationStatus.COMPLETE) {
                if (isProd)
                    activationViewModel.onActivationComplete()
                else
                    binding.nextButton.visibility = View.VISIBLE
            }

            if (isProd) {
                when (activationStatus) {
                    ActivationStatus.FAILED ->
                        navFail()

                    ActivationStatus.FAILED_DUPLICATE_PHONE ->
                        navUnknownError()

                    // These two statuses are only logged as errors. They still fall through to
                    // stopping the poller.
                    ActivationStatus.FAILED_BAD_DIALED_NUMBER,
                    ActivationStatus.FAILED_BLOCKLISTED_DEVICE ->
                        Timber.e("Should not happen at this point")

                    else ->
                        return@observe
                }

                viewModel.stop()
            }
        }
    }
}
