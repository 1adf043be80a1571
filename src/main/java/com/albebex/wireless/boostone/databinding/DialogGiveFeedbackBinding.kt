/*
 * Binds the give-feedback prompt's LinearLayout root with its yes and no buttons, so a caller can
 * attach a listener to each.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_give_feedback`. */
class DialogGiveFeedbackBinding(
    val root: LinearLayout,
    val giveFeedbackYes: Button,
    val giveFeedbackNo: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogGiveFeedbackBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogGiveFeedbackBinding =
            bind(inflater.inflateLayout(R.layout.dialog_give_feedback, parent, attachToParent))

        /**
         * Looks up both buttons from the inflated root; the root itself is cast, not looked up.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogGiveFeedbackBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.give_feedback_yes),
            rootView.requireView(R.id.give_feedback_no),
        )
    }
}
