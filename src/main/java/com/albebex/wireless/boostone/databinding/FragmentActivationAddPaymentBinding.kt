/*
 * Implements ViewBinding for fragment_activation_add_payment, giving the screen its continue
 * button and a second button, both found by id under a root of any View type.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_add_payment`: adding a payment method during activation. */
class FragmentActivationAddPaymentBinding(
    private val rootView: View,
    val buttonContinue: Button,
    val buttonAmazonPay: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationAddPaymentBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_add_payment, parent, attachToParent))

        /**
         * The root is kept uncast, and only the two button ids need to exist beneath it.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationAddPaymentBinding(
            view,
            view.requireView(R.id.button_continue),
            view.requireView(R.id.button_amazon_pay),
        )
    }
}
