package analytics

import session.SessionStore

/** Web analytics of the account pages: counts link clicks and sends interaction events. */
class WebInteractionTracker(private val sessionStore: SessionStore) {
    var linkClicks = 0

    /** The install's id, as the events name the user. */
    inner class User {
        fun guid(): String = sessionStore.getGuid()
    }

    fun userSession() = User()

    fun track(analyticsData: Map<String, Any?>) {
        linkClicks++
        WebAnalytics.trackEvent(analyticsData)
    }
}
