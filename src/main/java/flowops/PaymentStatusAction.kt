/*
 * Reacts to each payment event that the invoice screen receives. A Paid event logs a success,
 * reloads the invoice view model and navigates to the payment confirmation, passing the response,
 * email, card brand and bill period in a bundle. A Failed event logs a failure with the event's
 * message and shows a dialog chosen by the reason. A Processing event does nothing. The kind and
 * binding constructor arguments are not used.
 */
package flowops

import androidx.core.os.bundleOf
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.dialogs.CardExpiredDialog
import com.albebex.wireless.boostone.ui.dialogs.PaymentFailedDialog
import com.albebex.wireless.boostone.ui.dialogs.PaymentProcessingFailedDialog
import com.albebex.wireless.boostone.ui.screens.invoice.InvoiceFragment
import databinding.InvoiceBinding
import navigation.FragmentNavigator
import payment.PaymentViewModel.PaymentEvent
import payment.PaymentViewModel.Reason

/** What the invoice does with a payment's outcome: a payment that went through opens its confirmation (and the bill
 *  is loaded again); a refused one opens the dialog for its reason. */
class PaymentStatusAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: InvoiceFragment,
    @Suppress("UNUSED_PARAMETER") binding: InvoiceBinding,
) : (PaymentEvent) -> Unit {
    override fun invoke(event: PaymentEvent) {
        when (event) {
            is PaymentEvent.Paid -> {
                val details = event.response.paymentDetails
                // When the payment details or the amount are missing, the amount is logged as 0.0
                // and the method type as null, so logging does not depend on the details being
                // present.
                fragment.logPaymentResult(true, details?.amount?.value ?: 0.0, null, details?.paymentMethod?.type)
                fragment.invoiceViewModel().load()
                FragmentNavigator.navigate(
                    fragment,
                    R.id.paymentConfirmationFragment,
                    bundleOf(
                        "payment_response" to event.response,
                        "email" to event.email,
                        "card_brand" to event.cardBrand,
                        "bill_period" to event.billPeriod,
                    ),
                )
            }
            is PaymentEvent.Failed -> {
                fragment.logPaymentResult(false, 0.0, event.message, null)
                // The `when` lists each Reason value with no else branch, so adding a reason means
                // adding a dialog here before the code compiles.
                val dialog = when (event.reason) {
                    Reason.DECLINED -> PaymentFailedDialog()
                    Reason.CARD_EXPIRED -> CardExpiredDialog()
                    Reason.PROCESSING_FAILED -> PaymentProcessingFailedDialog()
                }
                dialog.show(fragment.parentFragmentManager, dialog.javaClass.simpleName)
            }
            // Processing needs no action; this branch keeps the `when` complete.
            PaymentEvent.Processing -> Unit
        }
    }
}
