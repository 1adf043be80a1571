/*
 * Fills the payment-details screen from a loaded PaymentHistory. Any other value, such as the null
 * a failed details load emits, navigates back instead.
 */
package paymentdetailspresentation

import com.albebex.wireless.boostone.domain.model.payment.PaymentHistory
import com.albebex.wireless.boostone.ui.screens.paymenthistorydetails.PaymentHistoryDetailsFragment
import navigation.navigateBack
import viewbinding.PaymentHistoryDetailsBinding
import java.util.Locale

/** Shows a payment's details, or leaves the screen when they can't be had. */
class PaymentDetailsStateHandler(
    private val fragment: PaymentHistoryDetailsFragment,
    private val binding: PaymentHistoryDetailsBinding,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val payment = value as? PaymentHistory ?: return fragment.navigateBack(isUserEvent = false)
        fragment.isDataRequested = true
        binding.paymentId.text = payment.id
        binding.date.text = payment.date
        // Uses the US locale and two decimals, so 12.5 shows as $12.50 whatever the device's
        // locale.
        binding.amount.text = String.format(Locale.US, "$%.2f", payment.amount)
        binding.method.text = payment.method
        binding.status.text = payment.status
    }
}
