package m9

import android.os.Bundle

/** The legacy screens' name for their screen tracker. */
typealias AnalyticsTracker2 = ScreenTracker

/** The legacy screens' screen views and events, logged by the app's tracker. */
class ScreenTracker(private val tracker: AnalyticsTracker) {

    /** Logs the legacy screen [event] (an event map of `y7.AnalyticsEvent`). */
    fun trackScreen(event: Map<String, Any?>) = tracker.track(event)

    fun logEvent(name: String, params: Bundle?) = tracker.logEvent(name, params)

    fun trackEvent(event: Map<String, Any?>) = tracker.track(event)

    fun track(event: Map<String, Any?>) = tracker.track(event)
}
