package m0

import androidx.lifecycle.MediatorLiveData
import com.albebex.wireless.app_infinite.model.invoice.Invoice2
import k5.MyBillViewModel
import kotlin.jvm.internal.Ref

/**
 * Works out whether My Bill offers "Pay now": once the bill is in (and, PDF-only, its PDF: [pdf] false while it is
 * not), when the bill is not paid and autopay won't pay it (no autopay card, or an expired one).
 */
class PayNowCombiner(
    private val invoice: Ref.ObjectRef<Any?>,
    private val payment: Ref.ObjectRef<Any?>,
    private val state: MediatorLiveData<Any?>,
    private val pdf: Ref.ObjectRef<Boolean?>,
    @Suppress("UNUSED_PARAMETER") model: MyBillViewModel,
    private val expired: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val bill = invoice.element as? Invoice2 ?: return
        if (pdf.element == false) return
        state.value = !bill.isPaid && (payment.element == null || expired.element == true)
    }
}
