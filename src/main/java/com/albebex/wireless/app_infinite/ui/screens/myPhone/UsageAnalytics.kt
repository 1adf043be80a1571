package com.albebex.wireless.app_infinite.ui.screens.myPhone

import analytics.AnalyticsTracker

/** Analytics of the phone page's usage link. */
class UsageAnalytics(private val analytics: AnalyticsTracker) {
    /** The user opens the usage summary from the phone page. */
    suspend fun logResumeScreenView() {
        analytics.logEvent("usage_summary_view", null)
    }
}
