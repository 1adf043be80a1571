/*
 * Opens the add-payment-method screen on click, passing the amount due and whether the account
 * already has saved payment methods; the list is used only for that emptiness check.
 */
package accountscreen

import android.view.View
import androidx.core.os.bundleOf
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import com.albebex.wireless.model.PaymentMethod
import navigation.FragmentNavigator

/** The payment method prompt of My Account: adds a payment method (to pay [amountDue]). */
class PaymentMethodClickListener(
    private val paymentMethods: List<PaymentMethod>,
    private val fragment: MyAccountFragment,
    private val amountDue: Double,
) : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentNavigator.navigate(
            fragment,
            R.id.addPaymentMethodFragment,
            bundleOf("amountDue" to amountDue, "hasPaymentMethods" to paymentMethods.isNotEmpty()),
        )
    }
}
