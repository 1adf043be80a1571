package androidx.compose.ui.node

import com.albebex.wireless.app_infinite.ui.screens.mybill.MyBillFragment
import k5.PaymentResult

/** R8-merged observer of the Boost Infinite bill ([kind] 28): logs the outcome of a payment made from the bill. */
class a_2(private val fragment: MyBillFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as? PaymentResult ?: return
        fragment.logPaymentResult(result.success, result.amount, result.reason, result.paymentType)
    }
}
