package y9

/** Told which saved payment method of the legacy list was chosen, or which kind of method to add. */
interface PaymentMethodSelectionListener {
    fun onPaymentMethodSelected(position: Int)

    fun onAddPaymentTypeSelected(paymentType: String)
}
