/*
 * Shows the screen while an eSIM activation runs, filling one of two layouts: one for a new
 * number, or one for keeping an existing number with retry, close and support buttons. Both
 * layouts start their subtitle with buildDescription and add bullet lists from string arrays
 * through the two SpannableStringBuilder extensions. Once the layout is bound, the fragment
 * observes the view model's activation status events and leaves the screen when the status is
 * completed or failed.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import androidx.annotation.ArrayRes
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentEsimActivationInProgressBinding
import com.albebex.wireless.boostone.databinding.LayoutEsimActivationInProgressExistingBinding
import com.albebex.wireless.boostone.databinding.LayoutEsimActivationInProgressNewBinding
import com.albebex.wireless.boostone.model.activation.ActivationDeviceType
import com.albebex.wireless.boostone.ui.appendSeparator
import E6.ActivationStatus
import activation.ActivationBaseFragment
import android.content.Intent
import android.net.Uri
import config.RemoteConfigHolder
import extensions.observe
import org.koin.android.ext.android.inject
import tracking.ActivationScreen
import typography.TypefaceStyleSpan
import util.formatPhoneNumber

class EsimActivationInProgressFragment :
    ActivationBaseFragment<FragmentEsimActivationInProgressBinding>(FragmentEsimActivationInProgressBinding::inflate) {

    override val screen = ActivationScreen.ActivationInProgress

    private val phoneNumberSource: RemoteConfigHolder by inject()
    private val viewModel get() = activationViewModel()

    override fun FragmentEsimActivationInProgressBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        // The flag picks which layout is inflated into binding.layout. Inflating with a parent
        // attaches the layout to that parent and returns the parent, and the new views are then
        // found and bound from it.
        val isNewNumber = viewModel.isNewActivation()
        if (isNewNumber) {
            layoutInflater.inflate(R.layout.layout_esim_activation_in_progress_new, binding.layout).apply {
                LayoutEsimActivationInProgressNewBinding.bind(this).apply {
                    // buildDescription ends with the bold dash separator, so this extra newline
                    // puts the first bullet on its own line. The bullets are then split by
                    // newlines: items a, b and c give a, newline, b, newline, c.
                    subtitle.text = buildDescription().append('\n').apply {
                        appendNewlineBulletList(R.array.activation_in_progress_new_number_bullet_points)
                    }
                    progressIncompleteSubtitle.text = SpannableStringBuilder().apply {
                        appendNewlineBulletList(R.array.activation_in_progress_new_number_progress_incomplete_bullet_points)
                    }
                }
            }
        } else {
            layoutInflater.inflate(R.layout.layout_esim_activation_in_progress_existing, binding.layout).apply {
                // Read once here, so the button label and its click handler use the same number.
                val phoneNumber = viewModel.phoneNumber()
                LayoutEsimActivationInProgressExistingBinding.bind(this).apply {
                    button.text = getString(R.string.activation_in_progress_number_changed_button, formatPhoneNumber(phoneNumber, true))
                    button.setOnClickListener { startActivationFrom(phoneNumber) }
                    button1.setOnClickListener { closeActivation() }
                    // Samsung devices get their own completion image, and every other device type
                    // gets the generic one.
                    imageView.setImageResource(if (viewModel.deviceType == ActivationDeviceType.SAMSUNG) R.drawable.samsung_complete_em else R.drawable.sim_complete_em)
                    // Unlike the new-number layout, this subtitle joins the description and the
                    // bullets with appendSeparator rather than a newline.
                    subtitle.text = buildDescription().apply {
                        appendSeparator()
                        appendBulletList(R.array.activation_in_progress_bullet_points_existing)
                    }
                    progressIncompleteSubtitle.text = SpannableStringBuilder().apply {
                        appendBulletList(R.array.activation_in_progress_bullet_points_progress_incomplete)
                    }
                    progressIncompleteSubtitle1.text = ActivationMessageProvider.getMessage(this@EsimActivationInProgressFragment)
                    supportButton.setOnClickListener { openSupport() }
                }
            }
        }
        // The outer layout's close button is wired for both layouts, and onScreenEvent may also
        // enable it.
        binding.button.setOnClickListener { closeActivation() }
        // Observed with viewLifecycleOwner, so event handling follows the lifecycle of this view
        // rather than that of the fragment.
        viewModel.uiEvents.observe(viewLifecycleOwner) { event -> onScreenEvent(binding, event) }
    }

    override fun isBackNavigationEnabled(): Boolean = false

    /** The activation ended: on to installing the eSIM, or to support when it failed. */
    private fun onScreenEvent(binding: FragmentEsimActivationInProgressBinding, event: ActivationStatus) {
        // COMPLETED moves on to the eSIM setup flow and FAILED goes to support. Any other status
        // only enables the close button so the user can leave.
        when (event) {
            ActivationStatus.COMPLETED -> navigate(R.id.actionToSetupEsimFlow)
            ActivationStatus.FAILED -> navigate(R.id.actionToSupport)
            else -> binding.button.isEnabled = true
        }
    }

    /** Activates the line again with its [phoneNumber]. */
    private fun startActivationFrom(phoneNumber: String) = activationActivity().restartActivation()

    private fun openSupport() = navigate(R.id.actionToSupport)

    private fun closeActivation() = exit()

    /**
     * Builds the activation message, a blank line, a bold subtitle with the number, a blank line
     * and a bold dash separator. A blank number is replaced by a fallback string, so the subtitle
     * never shows an empty number.
     */
    fun buildDescription() = SpannableStringBuilder().apply {
        val boldTypeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
        val phoneNumber = viewModel.phoneNumber()
            .takeIf { it.isNotBlank() }
            ?: getString(R.string.device_activation_in_progress_sub_title_empty_phone_number)

        append(getString(R.string.device_activation_in_progress_message))
        append("\n\n")
        // The bold span covers only the text appended in this call, with flags 0.
        append(
            getString(R.string.device_activation_in_progress_sub_title, phoneNumber),
            TypefaceStyleSpan(boldTypeface, Typeface.BOLD),
            0
        )
        append("\n\n")
        append(getString(R.string.dash_separator), TypefaceStyleSpan(boldTypeface, Typeface.BOLD), 0)
    }

    // Separator between items, none after the last one
    fun SpannableStringBuilder.appendBulletList(@ArrayRes arrayRes: Int) {
        // The same gap in pixels is used for every bullet in the list.
        val gap = resources.getDimensionPixelOffset(R.dimen.bullet_padding)
        resources.getStringArray(arrayRes).run {
            // Items a, b and c give bullet a, separator, bullet b, separator, bullet c. An empty
            // array appends nothing.
            forEachIndexed { index, item ->
                append(item, BulletSpan(gap), 0)
                if (index != size - 1) {
                    appendSeparator()
                }
            }
        }
    }

    fun SpannableStringBuilder.appendNewlineBulletList(@ArrayRes arrayRes: Int) {
        val gap = resources.getDimensionPixelOffset(R.dimen.bullet_padding)
        resources.getStringArray(arrayRes).run {
            forEachIndexed { index, item ->
                if (index != 0) { append('\n') }
                append(item, BulletSpan(gap), 0)
            }
        }
    }
}
