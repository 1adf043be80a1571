package m9

/** The legacy screens' screen views, logged by the app's tracker. */
class ScreenTracker(private val tracker: AnalyticsTracker) {

    /** Logs the legacy screen [event] (an event map of `y7.AnalyticsEvent`). */
    fun trackScreen(event: Map<String, Any?>) = tracker.track(event)
}
