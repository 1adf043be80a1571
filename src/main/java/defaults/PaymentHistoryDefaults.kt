package defaults

import com.albebex.wireless.boostone.domain.model.payment.PaymentHistory

/** The payment history shown before anything is loaded. */
object PaymentHistoryDefaults {
    val paymentHistory: List<PaymentHistory> = emptyList()
}
