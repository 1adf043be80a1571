package H4

import com.albebex.wireless.model.PaymentMethod
import kotlin.jvm.internal.Ref

/** Keeps the autopay card in [payment] and whether it expired in [expired], then lets [combiner] work out the pay-now state. */
class DualSourceObserver(
    private val payment: Ref.ObjectRef<Any?>,
    private val expired: Ref.ObjectRef<Any?>,
    private val combiner: () -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        payment.element = value
        expired.element = (value as? PaymentMethod)?.isExpired == true
        combiner()
    }
}
