package loginhandler

/** The step where signing in failed; its name tells the error dialog which message to show. */
enum class LoginDestination {
    TOKEN,
    ACCOUNT,
    CUSTOMER,
    SUBSCRIPTIONS,
    SHIPMENTS,
    REMOTE_CONFIG
}
