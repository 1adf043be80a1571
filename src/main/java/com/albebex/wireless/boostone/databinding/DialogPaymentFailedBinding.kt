/*
 * Binds the payment-failed dialog: a LinearLayout root, title and body text views, and two
 * buttons, confirm_payment_failed and confirm_payment_failed_error.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_payment_failed`. */
class DialogPaymentFailedBinding(
    val root: LinearLayout,
    val dialogTitle: TextView,
    val dialogText: TextView,
    val confirmPaymentFailed: Button,
    val confirmPaymentFailedError: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateLayout(R.layout.dialog_payment_failed, parent, attachToParent))

        /**
         * Views are looked up in constructor order, and the two buttons are separate views, each
         * found by its own id.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogPaymentFailedBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.dialog_title),
            rootView.requireView(R.id.dialog_text),
            rootView.requireView(R.id.confirm_payment_failed),
            rootView.requireView(R.id.confirm_payment_failed_error),
        )
    }
}
