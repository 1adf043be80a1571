/*
 * Builds the activation-in-progress screen for a physical or eSIM activation. The title, subtitle
 * and timing bullet list are chosen by the view model's simType. The subtitle, a bold timing
 * heading, the bullets and a bold SMS heading are joined into one spannable text. That SMS heading
 * is chosen by hasEsim(), which is a separate check from simType. The phone number is woven into
 * the subtitle and the bullets when one is present. The hint button triggers the activity's back
 * press, and screenUpdates is observed with the view's lifecycle owner.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import com.albebex.wireless.boostone.R
import databinding.FragmentPsimActivationInProgressBinding
import extensions.observe
import sim.SimType
import typography.TypefaceStyleSpan

class PsimActivationInProgressFragment :
    ActivationBaseFragment<FragmentPsimActivationInProgressBinding>(FragmentPsimActivationInProgressBinding::inflate) {

    override val screen: ActivationScreen = ActivationScreen.ActivationInProgress

    override fun FragmentPsimActivationInProgressBinding.bindView(savedInstanceState: Bundle?) {
        title.setText(
            when (activationViewModel().simType) {
                SimType.PSIM -> R.string.activation_psim_inprogress_title
                SimType.ESIM -> R.string.activation_esim_inprogress_title
            }
        )
        // One builder collects every section, so the order of the appends below is the order shown
        // on screen.
        val string = SpannableStringBuilder()
        // Created once and shared by both bold headings; each TypefaceStyleSpan adds the BOLD
        // style on top of this normal face.
        val typeface =
            Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        // Subtitle
        val phoneNumber =
            activationViewModel().phoneNumber()
        // isBlank treats whitespace as missing, so a number of " " selects the subtitle variant
        // without a number.
        val isMessageEmpty = phoneNumber.isBlank()
        when (activationViewModel().simType) {
            SimType.PSIM -> {
                string.append(
                    if (!isMessageEmpty) getString(
                        R.string.activation_psim_inprogress_subtitle_phonenumber,
                        phoneNumber
                    ) else getString(R.string.activation_psim_inprogress_subtitle)
                )
            }
            SimType.ESIM -> {
                string.append(
                    if (!isMessageEmpty) getString(
                        R.string.activation_esim_inprogress_subtitle_phonenumber,
                        phoneNumber
                    ) else getString(R.string.activation_esim_inprogress_subtitle)
                )
            }
        }

        string.append("\n\n")
        // The three-argument append applies the span only to the text just added, with flags 0, so
        // only the heading turns bold.
        string.append(
            getString(R.string.activation_inprogress_estimated_timing_title),
            TypefaceStyleSpan(typeface, Typeface.BOLD),
            0,
        )

        // bullet points
        val phoneNumberIsPhoneNumber = if (!isMessageEmpty) phoneNumber else getString(R.string.activation_psim_phonenumber_text)

        // The PSIM and ESIM arrays may differ in length; the loop below renders however many items
        // the chosen array holds.
        val pointsResourceId = when (activationViewModel().simType) {
            SimType.PSIM -> R.array.activation_psim_inprogress_timing_items
            SimType.ESIM -> R.array.activation_esim_inprogress_timing_items
        }

        val marginGap = resources.getDimensionPixelOffset(R.dimen.bulletGapBetweenText)
        val points = resources.getStringArray(pointsResourceId)
            .map { String.format(it, phoneNumberIsPhoneNumber) }
        // Each point gets a leading newline, so it becomes its own paragraph for BulletSpan;
        // marginGap is the pixel gap between the bullet and the text.
        points.forEach { spannablePoint ->
            string.append('\n').append(
                spannablePoint,
                BulletSpan(marginGap),
                0,
            )
        }

        string.append("\n\n")
        if (activationViewModel().hasEsim()) {
            string.append(
                getString(R.string.activation_inprogress_sms_notification_title),
                TypefaceStyleSpan(typeface, Typeface.BOLD),
                0,
            )
        } else {
            string.append(
                getString(R.string.activation_inprogress_sms_close_notification_title),
                TypefaceStyleSpan(typeface, Typeface.BOLD),
                0,
            )
        }

        // Assigned once, after the text is fully built.
        timingDetails.text = string

        hintButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // SCREEN UPDATES LOGIC
        activationViewModel().screenUpdates.observe(viewLifecycleOwner) {
        }
    }
    override val hasToolbar = false

}
