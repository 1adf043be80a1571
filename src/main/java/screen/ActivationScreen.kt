package screen

import tracking.Screen

/** The payment history screens as analytics names them. */
sealed class ActivationScreen(screenName: String) : Screen(screenName) {
    object PaymentHistory : ActivationScreen("payment_history")
}
