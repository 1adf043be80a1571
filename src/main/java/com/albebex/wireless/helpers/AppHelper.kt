package com.albebex.wireless.helpers

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import org.koin.core.context.GlobalContext

/** The legacy rewards screens' reports of what a user won, through [AnalyticsHelper]. */
object AppHelper {
    /** Reports a daily spin's prize [rewardAmount] at streak [streak]. */
    fun logSpinResult(streak: String, rewardAmount: String) =
        AnalyticsHelper.logEvent("spin_result", bundleOf("streak_value" to streak, "reward_amount" to rewardAmount))

    /** Reports [coins] earned in [origin] at streak [streak]. */
    fun logCoinsEarned(coins: String, origin: String, streak: String) =
        AnalyticsHelper.logEvent("coins_earned", bundleOf("earned_coins" to coins, "origin" to origin, "streak_value" to streak))

    /** The signed-in account that the analytics reports name. */
    fun setAccountId(accountId: String) =
        GlobalContext.get().get<AnalyticsTracker>().userProperties.firebaseAnalytics.setUserId(accountId)

    /** Reports a bill payment of [amount] confirmed for account [accountId]. */
    fun trackPaymentConfirmation(amount: Double?, accountId: String) =
        AnalyticsHelper.logEvent("payment_confirmation", bundleOf("amount" to amount, "account_id" to accountId))
}
