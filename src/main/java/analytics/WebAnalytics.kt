package analytics

import session.SessionStore

/** Web analytics of the sign-in journey: link clicks and the events sent with them. */
class WebAnalytics(private val sessionStore: SessionStore) {
    var clickCount = 0

    fun preferences() = sessionStore

    companion object {
        val events = mutableListOf<Map<String, Any?>>()

        fun trackEvent(event: Map<String, Any?>) {
            events.add(event)
        }
    }
}
