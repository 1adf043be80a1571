/*
 * Gives each account screen one singleton whose snake_case name is passed to Screen for analytics.
 */
package screens

import tracking.Screen

/** The account screens as analytics names them. */
sealed class ActivationScreen(screenName: String) : Screen(screenName) {
    /**
     * Each name is fixed text, so changing one changes what analytics records for that screen.
     */
    object MyAccount : ActivationScreen("my_account")
    object Settings : ActivationScreen("settings")
    object EarnedCoins : ActivationScreen("earned_coins")
    object BillPaymentSuccess : ActivationScreen("bill_payment_success")
    object BillingAddress : ActivationScreen("billing_address")
    object ChooseAvatar : ActivationScreen("choose_avatar")
    object CropPhoto : ActivationScreen("crop_photo")
    object BillHistory : ActivationScreen("bill_history")
}
