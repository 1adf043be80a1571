package tracking

import analytics.AnalyticsTracker
import analytics.AnalyticsUtils
import analyticsevents.AnalyticsPage

/** Logs the view of a legacy screen. */
object ScreenTracker {
    fun trackScreen(tracker: AnalyticsTracker, page: AnalyticsPage) = AnalyticsUtils.trackPage(tracker, page)
}
