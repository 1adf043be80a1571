/*
 * Shows the SIM-switching instructions. There is an eSIM info card that opens the eSIM
 * pre-activation step. The title and the switch steps are joined into one spannable text; the
 * title is bold and each step is drawn with a numbered StepCircleSpan. hasEsim() decides whether
 * switchSimButton shows, plus the label and the click path of gotItButton. With an eSIM, the
 * button opens the subscription upgrade screen. Without one, it updates the screen visibility and
 * then hands a back-press lambda to the awaiting-subscription navigation.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.albebex.wireless.boostone.R
import databinding.FragmentActivationSwitchSimBinding
import steps.StepCircleSpan
import typography.TypefaceStyleSpan
import utils.FragmentNavigator

class SwitchSimFragment :
    ActivationBaseFragment<FragmentActivationSwitchSimBinding>(FragmentActivationSwitchSimBinding::inflate) {

    override val screen: ActivationScreen =
        ActivationScreen.ActivationSimSwitchingInstructions

    override fun FragmentActivationSwitchSimBinding.bindView(savedInstanceState: Bundle?) {
        // Read once for the layout; the click handler reads hasEsim() again when the button is
        // pressed.
        val haveEsim = activationViewModel().hasEsim()

        // eSIM information section
        eSIMContent.run {
            (title as TextView).setText(R.string.about_esim)

            (clickableContainer as LinearLayout).setOnClickListener {
                navigateToFragment(
                    FragmentNavigator(
                        destinationId = R.id.eSimPreActivationStep,
                    )
                )
            }
        }

        // This local shadows the binding's title view inside bindView; the view is reached below
        // through this.title.
        val title = getString(R.string.switching_your_sim_title)
        val items = resources.getStringArray(R.array.activation_switch_sim_items)
        // Lines are joined with newlines, so title "T" and items ["A","B"] give "T\nA\nB".
        val newPlanSpannableString = SpannableString(arrayOf(title, *items).joinToString("\n"))
        val specialTypeface = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.app_font),
            Typeface.NORMAL,
        )
        // The title is the first line, so indexOf returns 0 unless the text is empty.
        newPlanSpannableString.setSpan(
            TypefaceStyleSpan(specialTypeface, Typeface.BOLD),
            newPlanSpannableString.indexOf(title), // span start
            newPlanSpannableString.indexOf(title) + title.length, // span start + length of the title
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val textSize32 = resources.getDimensionPixelOffset(R.dimen.textsize32)
        val marginGap = resources.getDimensionPixelOffset(R.dimen.spacing_margin_24px)
        var currentIndex = 0

        // currentIndex is incremented before the span is built, so numbering starts at 1: the
        // second item gets circle 2.
        items.forEach { step ->
            currentIndex++
            val stepIndex = newPlanSpannableString.indexOf(step)
            newPlanSpannableString.setSpan(
                StepCircleSpan(currentIndex, textSize32, marginGap),
                stepIndex, // span start
                stepIndex + step.length, // span start + length of the step
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.title.text = newPlanSpannableString

        with(switchSimButton) {
            // The switch button shows only for users without an eSIM.
            if (!haveEsim) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        val buttonText = if (haveEsim)
            // With an eSIM the button continues to the new plan; otherwise it only acknowledges.
            R.string.active_new_plan
        else
            R.string.generic_got_it
        with(gotItButton) {
            setText(buttonText)
            setOnClickListener {
                if (activationViewModel().hasEsim())
                    navigateToFragment(
                        FragmentNavigator(
                            destinationId = R.id.switchingSIMSubsUpgradeFragment,
                        )
                    )
                else {
                    // This runs before the navigation call, which is passed a lambda that triggers
                    // the activity's back press.
                    updateScreenVisibilityToAwaitingSubscription()
                    navigateToAwaitingSubscriptionScreenIfHasSubscription {
                        activity?.onBackPressed()
                    }
                }
            }
        }
        switchSimButton.visibility = if (!haveEsim) View.VISIBLE else View.GONE
    }
}
