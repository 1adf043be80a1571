package bill

import com.albebex.wireless.boostone.ui.screens.invoice.InvoiceFragment
import databinding.InvoiceBinding
import kotlin.jvm.internal.Ref
import payment.PaymentViewModel.PaymentEvent

/** Shows the bill's status card: a payment processing, the bill paid, or autopay on. [paymentState] holds the latest
 *  payment event, [statusState] the latest bill status; either collector shows the card when its value comes. */
class InvoiceStatusCollector(
    private val fragment: InvoiceFragment,
    private val binding: InvoiceBinding,
    private val paymentState: Ref.ObjectRef<Any?>,
    private val statusState: Ref.ObjectRef<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        statusState.element = value
        show(fragment, binding, paymentState, statusState)
    }

    companion object {
        fun show(fragment: InvoiceFragment, binding: InvoiceBinding, paymentState: Ref.ObjectRef<Any?>, statusState: Ref.ObjectRef<Any?>) {
            val status = statusState.element as? InvoiceViewModel.BillStatus
            when {
                paymentState.element is PaymentEvent.Processing -> InvoiceFragment.bindLoadingState(fragment, binding, true)
                status == null -> Unit
                status.paid -> fragment.bindCardViews(binding, true)
                else -> fragment.bindAutoPayViews(binding, status.autopay)
            }
        }
    }
}
