package events

import tracking.Screen

/** The payment dialogs as analytics names them. */
sealed class ActivationScreen(screenName: String) : Screen(screenName) {
    object BillPaymentFailed : ActivationScreen("bill_payment_failed")
}
