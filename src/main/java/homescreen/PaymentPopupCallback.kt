package homescreen

/** What the payment reward pop-up does when it closes: nothing more. */
class PaymentPopupCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = PaymentPopupCallback()
    }
}
