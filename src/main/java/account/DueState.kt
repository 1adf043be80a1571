package account

import com.albebex.wireless.model.PaymentMethod
import payments.ScheduledPayment
import status.AccountStatus

/** What the account owes without bills (prepaid): its payment methods and the payment scheduled. */
data class DueState(val paymentMethods: List<PaymentMethod>, val scheduledPayment: ScheduledPayment?, val status: AccountStatus?)
