package ba

/** The legacy payment history: the account's payments, newest first. */
data class PaymentHistoryDetails(val paymentHistory: List<PaymentHistoryItem>)
