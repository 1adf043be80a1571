package tracking

import analytics.AnalyticsTracker

/** The Boost Infinite screens' screen-view reporting, on the app's analytics. */
class ValidityCallback(private val analytics: AnalyticsTracker) {
    fun logScreen(screen: Screen, source: String?) = analytics.trackScreen(screen, source)
}
