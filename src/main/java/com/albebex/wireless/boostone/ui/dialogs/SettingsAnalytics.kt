package com.albebex.wireless.boostone.ui.dialogs

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf

/** An event of the settings' dialogs, as analytics names it. */
sealed class SettingsEvent(val eventName: String)

object LogoutConfirm : SettingsEvent("logout_confirm")

object LogoutCancel : SettingsEvent("logout_cancel")

/** Reports the events of the settings' dialogs. */
class SettingsAnalytics(private val tracker: AnalyticsTracker) {
    fun trackEvent(event: SettingsEvent, source: String?) = tracker.logEvent(event.eventName, bundleOf("source" to source))
}
