package databinding

import android.view.View

/** View binding of an order's payment section. */
class PaymentBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = PaymentBinding(rootView)
    }
}
