package ba

/** The server's answer to a legacy change of a saved payment method: whether it was made, and the message to show. */
class PaymentMethodUpdate(val success: Boolean, val message: String?)
