package com.albebex.wireless.helpers

import android.os.Bundle

/** What the legacy app notes about the user's progress between starts. */
object AppStartHelper {
    /** A spin streak was completed. */
    fun onStreakCompleted() = AnalyticsHelper.logEvent("streak_completed", Bundle())

    /** The user turned push notifications off. */
    fun onPushDisabled() = AnalyticsHelper.logEvent("push_disabled", Bundle())
}
