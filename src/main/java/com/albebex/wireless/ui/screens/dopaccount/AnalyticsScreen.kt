package com.albebex.wireless.ui.screens.dopaccount

/** The account tab's screen name in analytics (the legacy account screens name theirs so, e.g. "MyPlan"). */
object AnalyticsScreen {
    const val MY_ACCOUNT = "MyAccount"
}
