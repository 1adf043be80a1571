package analytics

/** Web analytics of the payment pages: counts the page views it is set up for and sends their events. */
class AnalyticsHelper {
    /** Page views counted so far. */
    var eventCount = 0
        private set

    /** Sets the helper up for one more page view. */
    fun config() {
        eventCount++
    }

    companion object {
        fun sendEvent(event: Map<String, Any?>) = WebAnalytics.trackEvent(event)
    }
}
