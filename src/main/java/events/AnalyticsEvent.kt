package events

/** Analytics events of the coin screens, by the name analytics reports them under. */
enum class AnalyticsEvent(val eventName: String) {
    COINS_REDEEMED("coins_redeemed_confirmation"),
}
