package com.albebex.wireless.boostone.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/payment_method_item`, a kind of payment method the legacy list offers to add. */
class PaymentMethodItemBinding(@JvmField val root: View) {
    @JvmField val paymentMethodLabelText: TextView = root.findViewById(R.id.payment_method_label_text)
    @JvmField val paymentProviderLogoSmall: ImageView = root.findViewById(R.id.payment_provider_logo_small)

    companion object {
        @JvmStatic
        fun bind(view: View) = PaymentMethodItemBinding(view)
    }
}
