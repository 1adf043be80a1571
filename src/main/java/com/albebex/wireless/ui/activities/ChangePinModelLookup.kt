/*
 * Each call fetches AnalyticsTracker from the given ComponentCallbacks' Koin scope, looked up anew
 * every time rather than kept.
 */
package com.albebex.wireless.ui.activities

import ae.KoinContext
import android.content.ComponentCallbacks
import m9.AnalyticsTracker

class ChangePinModelLookup(val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {

    override fun invoke(): AnalyticsTracker {
        return KoinContext.getScope(callbacks).get(AnalyticsTracker::class, null, null)
    }
}
