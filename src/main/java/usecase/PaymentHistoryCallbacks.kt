package usecase

/** What the payment history's loading reports back to the screen (nothing beyond its events here). */
object PaymentHistoryCallbacks
