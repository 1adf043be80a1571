package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import services.UserProperties
import tracking.Screen

/** Reports screens, clicks and events to analytics. */
class AnalyticsTracker(val userProperties: UserProperties) {

    fun initialize() = logEvent("app_open", null)

    fun trackScreen(screen: Screen, source: String?) =
        logEvent("screen_view", bundleOf("screen_name" to screen.screenName, "source" to source))

    fun trackClick(screen: Screen, name: String, source: String?) =
        logEvent("button_click", bundleOf("screen_name" to screen.screenName, "button_name" to name, "source" to source))

    fun trackEvent(screen: Screen, source: String?) =
        logEvent("screen_event", bundleOf("screen_name" to screen.screenName, "source" to source))

    fun logEvent(name: String, params: Bundle?) = userProperties.firebaseAnalytics.logEvent(name, params)
}
