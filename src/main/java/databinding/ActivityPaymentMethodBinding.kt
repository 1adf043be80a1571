/*
 * Holds app_boostone's add-payment-method screen: back button, status text, the payment form, a
 * checkbox, autopay disclaimer and submit button, each found by id once when the binding is
 * constructed. Unlike the other bindings, its R comes from app_boostone. The form is a nested
 * PaymentForm built on the payment_form view, and its lookups also reach the card input's own
 * fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.albebex.wireless.app_boostone.R
import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput

/** View binding of `layout/activity_payment_method`, app_boostone's add-payment-method screen. */
class ActivityPaymentMethodBinding(@JvmField val root: View) {
    @JvmField val backButton: View = root.findViewById(R.id.back_button)
    @JvmField val statusText: TextView = root.findViewById(R.id.status_text)
    @JvmField val paymentForm = PaymentForm(root.findViewById(R.id.payment_form))
    @JvmField val checkBox: CheckBox = root.findViewById(R.id.check_box)
    @JvmField val autopayDisclaimer: TextView = root.findViewById(R.id.autopay_disclaimer)
    @JvmField val submitButton: Button = root.findViewById(R.id.submit_button)

    /** `layout/payment_form`: the card input's fields and the billing address link. */
    class PaymentForm(@JvmField val root: View) {
        @JvmField val cardInput: SingleLineCardInput = root.findViewById(R.id.card_input)
        // findViewById searches the whole subtree of payment_form, so these edit texts inside the
        // card input are found too, each as the first view with that id.
        @JvmField val cardNumberEdit: EditText = root.findViewById(R.id.single_line_credit_card_number)
        @JvmField val expiryEdit: EditText = root.findViewById(R.id.single_line_exp_date)
        @JvmField val cvvEdit: EditText = root.findViewById(R.id.single_line_cvc)
        @JvmField val zipEdit: EditText = root.findViewById(R.id.single_line_zip)
        @JvmField val billingLink: TextView = root.findViewById(R.id.billing_link)
    }

    companion object {
        /**
         * No parent and no attach.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityPaymentMethodBinding(inflater.inflate(R.layout.activity_payment_method, null, false))
    }
}
