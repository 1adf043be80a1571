package com.albebex.wireless.helpers

import android.app.Activity
import android.os.Bundle
import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import com.albebex.wireless.model.NotificationHistoryDO
import org.koin.core.context.GlobalContext

/** The legacy screens' analytics, reported through the app's [AnalyticsTracker]. */
object AnalyticsHelper {
    private val tracker: AnalyticsTracker get() = GlobalContext.get().get()

    /** Reports that the app shows the state (screen) named [state]. */
    fun trackState(state: String) = tracker.logEvent("state", bundleOf("state" to state))

    /** Sets the user property [name] to [value] (reported from [activity]). */
    @Suppress("UNUSED_PARAMETER")
    fun setUserProperty(name: String, value: String, activity: Activity) =
        tracker.userProperties.firebaseAnalytics.setUserProperty(name, value)

    /** Reports the user's action [action] on the screen [activity]. */
    fun trackAction(action: String, activity: Activity) =
        tracker.logEvent("action", bundleOf("action" to action, "screen_class" to activity.javaClass.simpleName))

    /** Reports [event] on the screen [activity]. */
    fun trackEvent(event: String, activity: Activity) =
        tracker.logEvent(event, bundleOf("screen_class" to activity.javaClass.simpleName))

    /** Reports that [activity] shows the screen named [screenName]. */
    fun logScreenView(screenName: String, activity: Activity) =
        tracker.logEvent("screen_view", bundleOf("screen_name" to screenName, "screen_class" to activity.javaClass.simpleName))

    /** The name of the screen last shown, as the legacy screens set it. */
    var screenName: String? = null

    /** Reports that the screen named [screenName] is shown. */
    fun trackScreen(screenName: String) = tracker.logEvent("screen_view", bundleOf("screen_name" to screenName))

    /** Reports [event] (e.g. "notification_open") about the local notification [notification]. */
    fun trackNotificationEvent(event: String, notification: NotificationHistoryDO) =
        tracker.logEvent(event, bundleOf("notification_id" to notification.notificationId, "title" to notification.title))

    /** Reports [event] with its [params]. */
    fun logEvent(event: String, params: Bundle) = tracker.logEvent(event, params)
}
