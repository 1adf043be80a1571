package sources

import kotlin.jvm.internal.Ref

/** Keeps the latest invoice state, marks the invoice loaded and updates "pay now". */
class InvoiceSourceObserver(
    private val latestInvoice: Ref.ObjectRef<Any?>,
    private val invoiceLoaded: Ref.ObjectRef<Any?>,
    private val updater: () -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        latestInvoice.element = value
        invoiceLoaded.element = true
        updater()
    }
}
