/*
 * Binds the rate-us dialog's LinearLayout root, its title text and the confirm and exit buttons,
 * so a caller can set the title and handle both buttons.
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

/** View binding of `layout/dialog_rate_us`. */
class DialogRateUsBinding(
    val root: LinearLayout,
    val dialogTitle: TextView,
    val confirmRateUs: Button,
    val rateUsExit: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogRateUsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRateUsBinding =
            bind(inflater.inflateLayout(R.layout.dialog_rate_us, parent, attachToParent))

        /**
         * The title is found by the id dialog_title, the same id name the payment-failed dialog
         * uses in its own layout.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogRateUsBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.dialog_title),
            rootView.requireView(R.id.confirm_rate_us),
            rootView.requireView(R.id.rate_us_exit),
        )
    }
}
