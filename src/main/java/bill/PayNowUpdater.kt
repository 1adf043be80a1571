package bill

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

/** Whether the invoice can be paid now: once it is loaded (and its document, when only the document is shown),
 *  while an amount is due. */
class PayNowUpdater(
    @Suppress("UNUSED_PARAMETER") latestStatus: Ref.ObjectRef<Any?>,
    private val latestInvoice: Ref.ObjectRef<Any?>,
    private val payNowState: MediatorLiveData<Any?>,
    private val pdfReady: Ref.ObjectRef<Boolean?>,
    @Suppress("UNUSED_PARAMETER") viewModel: InvoiceViewModel,
    private val invoiceLoaded: Ref.ObjectRef<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (invoiceLoaded.element != true || pdfReady.element == false) return
        val invoice = (latestInvoice.element as? InvoiceViewModel.InvoiceState)?.invoice
        payNowState.value = invoice != null && !invoice.isPaid()
    }
}
