/*
 * Shows the waiting screen for a physical SIM activation, with text chosen by the view model's
 * service type and phone number, and reacts to changes in activation state. setUpViews reports
 * progress to the tracker and builds a styled body: a paragraph, a heading in the clock_bold font,
 * a bulleted list and a closing line. It also binds a button that hands the view model to the
 * issue presenter. The user cannot navigate back from this screen.
 */
package com.albebex.wireless.boostone.presentation.feature.activation

import analytics.Screen
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import androidx.core.content.res.ResourcesCompat
import base.BaseFragment
import com.albebex.wireless.boostone.presentation.R
import databinding.FragmentPsimActivationInProgressBinding
import org.koin.android.ext.android.inject
import plans.ServiceType
import services.ActivationTracker
import spans.CustomTypefaceSpan

class PsimActivationInProgressFragment : BaseFragment<FragmentPsimActivationInProgressBinding>(FragmentPsimActivationInProgressBinding::inflate) {
    override fun isBackNavigable() = false

    override val screen = Screen.ActivationInProgress

    private val progressTracker: ActivationTracker by inject()

    override fun setUpViews(binding: FragmentPsimActivationInProgressBinding, savedInstanceState: Bundle?) {
        // This runs on every setUpViews call, so a recreated view reports progress again.
        progressTracker.onActivationInProgress()

        // The when is used as a value, so it must cover every ServiceType. A new type will not
        // compile until it is handled here and in the two similar blocks below.
        binding.titleText.setText(when (viewModel.serviceType) {
            ServiceType.WBB -> R.string.psim_activation_in_progress_wifi_title
            ServiceType.VOICE_DATA -> R.string.psim_activation_in_progress_title
        })

        val text = SpannableStringBuilder()

        val clockTypeface = ResourcesCompat.getFont(requireContext(), R.font.clock_bold)
        // If the font cannot be loaded, getFont returns null and Typeface.create falls back to the
        // default family.
        val typeface = Typeface.create(clockTypeface, Typeface.NORMAL)
        val phoneNumber = viewModel.phoneNumber

        val isPhoneNumberEmpty = phoneNumber.isBlank()
        text.append(
            when (viewModel.serviceType) {
                ServiceType.WBB -> if (!isPhoneNumberEmpty) getString(R.string.psim_activation_in_progress_wifi_body_with_number, phoneNumber) else getString(R.string.psim_activation_in_progress_wifi_body_no_number)
                ServiceType.VOICE_DATA -> if (!isPhoneNumberEmpty) getString(R.string.psim_activation_in_progress_body_with_number, phoneNumber) else getString(R.string.psim_activation_in_progress_body_no_number)
            }
        )
        text.append("\n\n")

        val whileYouWaitTitle = getString(R.string.psim_activation_while_you_wait_title)
        text.append(whileYouWaitTitle, CustomTypefaceSpan(typeface, 1), 0)

        // A blank number is replaced by a substitute string, and each array item is formatted with
        // that number. For example, an item containing %s with number 5551234 reads with 5551234
        // in its place.
        phoneNumber.ifBlank { getString(R.string.psim_activation_while_you_wait_substitute_number) }
            .let { number ->
                val arrayId = when (viewModel.serviceType) {
                    ServiceType.WBB -> R.array.psim_activation_while_you_wait_wifi_items
                    ServiceType.VOICE_DATA -> R.array.psim_activation_while_you_wait_items
                }
                resources.getDimensionPixelOffset(R.dimen.psim_activation_while_you_wait_span_gap).let { gapWidth ->
                    resources.getStringArray(arrayId).map { it.format(number) }.forEach {
                        // The newline comes before each item, so every bullet starts on its own
                        // line and no break is left at the end.
                        text.append('\n')
                        text.append(it, BulletSpan(gapWidth), 0)
                    }
                }
            }

        text.append("\n\n")
        text.append(getString(if (viewModel.isPortIn()) R.string.while_you_wait_list_item_first_portin else R.string.psim_activation_while_you_wait_list_item_first), CustomTypefaceSpan(typeface, 1), 0)

        binding.bodyText.text = text

        binding.button.setOnClickListener {
            activationIssuePresenter.onTerminateCall(viewModel)
            activationIssuePresenter.showActivationFail(viewModel)
        }

        // State updates are collected for the view's lifecycle and passed to handleActivationState
        // along with this binding.
        collectFlow(viewModel.activationState, viewLifecycleOwner) { state ->
            handleActivationState(binding, state)
        }
    }
}
