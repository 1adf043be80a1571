/*
 * Looks up AnalyticsTracker in the scope KoinGlobal gives for the held callbacks, anew on each
 * call, typed as Any?.
 */
package com.albebex.wireless.ui.screens.leaderboard

import android.content.ComponentCallbacks
import b1.KoinGlobal
import j9.AnalyticsTracker

class ServiceLookupFive(val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? =
        KoinGlobal.getScope(callbacks).get(null, AnalyticsTracker::class, null)
}
