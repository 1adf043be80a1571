/*
 * Shows numbered SIM-switch instructions under a semibold title, with a primary button whose label
 * and destination depend on whether data setup is complete. The title and the array items are
 * joined into one newline-separated string. Spans are then placed by searching that string for
 * each piece. The footer's action button simply clicks the primary button, so both controls share
 * the same navigation.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.SwitchSimBinding

import Z4.ActivationFragment
import Z4.SwitchSimLayout

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.albebex.wireless.app_infinite.R

import t4.ActivationStep

import y5.CustomTypefaceSpan
import y5.NumberedSpan

class SwitchSimFragment : ActivationFragment(SwitchSimLayout) {

    override val activationStep = ActivationStep.ActivationSimSwitchingInstructions

    override fun bindScreen(binding: ViewBinding, savedInstanceState: Bundle?) {
        binding as SwitchSimBinding

        val isDataSetupComplete = activationViewModel.isDataSetupComplete()

        binding.footer.run {
            actionText.text = getString(R.string.nav_top_banner_title_done)

            actionButton.setOnClickListener {
                // The footer reuses the primary button's click handler instead of navigating on
                // its own.
                binding.primaryButton.performClick()
            }
        }

        val first = getString(R.string.sim_switch_title_with_data)
        val rest = resources.getStringArray(R.array.sim_switch_list_items_with_data)
        val contentStrings = arrayOf(first, *rest)
        // The merged text has the title first, then one item per line. For example, a title "T"
        // with items ["A","B"] gives "T\nA\nB".
        val mergedContent = contentStrings.joinToString("\n")
        val contentsSpannable = SpannableString(mergedContent)
        val defaultTypeface = ResourcesCompat.getFont(requireContext(), R.font.sky_semibold)
        val typeface : Typeface = Typeface.create(defaultTypeface, Typeface.NORMAL)

        // The title is at the start of the merged text, so start is 0.
        val start = mergedContent.indexOf(first)
        val end = start + first.length
        contentsSpannable.setSpan(CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val margin = resources.getDimensionPixelOffset(R.dimen.activation_numbered_list_margin)
        val padding = resources.getDimensionPixelOffset(R.dimen.activation_numbered_list_padding)

        // Each list item gets its 1-based position as a number
        rest.forEachIndexed { index, s ->
            val start = mergedContent.indexOf(s)
            val end = start + s.length

            contentsSpannable.setSpan(
                NumberedSpan(index + 1, margin, padding),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.instructions.text = contentsSpannable

        // The "data setup" message appears only while data setup is not complete.
        binding.dataSetupMessage.isVisible = isDataSetupComplete.not()

        with(binding.primaryButton) {
            // When setup is complete, the button reads "back" and returns to the in-progress
            // screen. Otherwise it reads "later" and goes to the move-your-phone-number screen.
            val isBack = isDataSetupComplete
            text = if (isBack)
                getString(R.string.common_label_back)
            else
                getString(R.string.push_notification_stay_up_to_date_later)

            setOnClickListener {
                val n = when(isBack) {
                    true -> R.id.action_switchSimFragment_to_psimActivationInProgressFragment
                    false -> R.id.action_switchSimFragment_to_psimMoveYourPhoneNumberFragment
                }

                findNavController()
                    .navigate(n)
            }
        }

        binding.dataSetupMessage.isVisible = isDataSetupComplete.not()
    }
}
