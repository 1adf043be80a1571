package payments

import com.albebex.wireless.model.PaymentDetails

/** A payment of [amount] set for [date] ("yyyy-MM-dd"). */
data class ScheduledPayment(val amount: Double, val date: String?) {
    companion object {
        fun from(details: PaymentDetails) = ScheduledPayment(details.billTotal.value, details.paymentDate)
    }
}
