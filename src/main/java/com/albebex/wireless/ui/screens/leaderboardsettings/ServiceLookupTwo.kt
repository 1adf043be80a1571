/*
 * Fetches the analytics package's AnalyticsTracker from the scope KoinGlobal gives for the held
 * callbacks, anew on every call.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import android.content.ComponentCallbacks
import b1.KoinGlobal
import analytics.AnalyticsTracker

class ServiceLookupTwo(val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker =
        KoinGlobal.getScope(callbacks).get(null, AnalyticsTracker::class, null)
}
