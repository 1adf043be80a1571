package payment

import com.albebex.wireless.boostone.domain.model.paymentmethod.PaymentMethod

/** The saved payment methods that can pay the bill. */
class BillState(val paymentMethods: List<PaymentMethod>) {
    val hasDefaultMethod: Boolean get() = paymentMethods.any { it.default }
}
