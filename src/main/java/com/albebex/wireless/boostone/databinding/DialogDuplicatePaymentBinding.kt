/*
 * Binds the duplicate-payment dialog's LinearLayout root and its single dismiss button.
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

/** View binding of `layout/dialog_duplicate_payment`. */
class DialogDuplicatePaymentBinding(
    val root: LinearLayout,
    val dismissPayment: Button,
) {
    companion object {
        /**
         * No one-argument inflate is offered; pass a null parent and false to build the view
         * detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDuplicatePaymentBinding =
            bind(inflater.inflateLayout(R.layout.dialog_duplicate_payment, parent, attachToParent))

        /**
         * A root that is not a LinearLayout makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogDuplicatePaymentBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.dismiss_payment),
        )
    }
}
