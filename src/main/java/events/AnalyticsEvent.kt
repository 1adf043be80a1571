package events

/** Analytics events of the coin and Re-Boost redemption screens, by the name analytics reports them under. */
enum class AnalyticsEvent(val eventName: String) {
    COINS_REDEEMED("coins_redeemed_confirmation"),
    RedeemReBoost("reboost_redeem_screen"),
    RedeemReBoostSuccess("reboost_redeem_success"),
    RedeemReBoostFailed("reboost_redeem_failure"),
    RedeemReBoostCancel("reboost_redeem_cancel"),
}
