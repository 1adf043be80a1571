package collectors

import bill.InvoiceStatusCollector
import com.albebex.wireless.boostone.ui.screens.invoice.InvoiceFragment
import databinding.InvoiceBinding
import kotlin.jvm.internal.Ref

/** Keeps the latest payment event in [paymentState] and shows the invoice's status card for it. */
class PaymentEventCollector(
    private val paymentState: Ref.ObjectRef<Any?>,
    private val statusState: Ref.ObjectRef<Any?>,
    private val fragment: InvoiceFragment,
    private val binding: InvoiceBinding,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        paymentState.element = value
        InvoiceStatusCollector.show(fragment, binding, paymentState, statusState)
    }
}
