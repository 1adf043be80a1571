package tracking

/** A screen as analytics names it. */
open class Screen(val screenName: String) {
    object LoginHandler : Screen("login_handler")
}

/** The screens of the onboarding and activation journey. */
sealed class ActivationScreen(screenName: String) : Screen(screenName) {
    object Splash : ActivationScreen("splash")
    object GetStarted : ActivationScreen("get_started")
    object Login : ActivationScreen("login")
    object SavedPaymentMethods : ActivationScreen("saved_payment_methods")
}

object ButtonEvent {
    const val getStartedButtonname = "get_started"
    const val joinBoostButtonName = "join_boost"
}
