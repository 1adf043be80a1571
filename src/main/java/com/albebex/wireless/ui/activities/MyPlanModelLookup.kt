/*
 * Each call fetches AnalyticsTracker from the Koin scope of the given ComponentCallbacks, the same
 * lookup that ChangePinModelLookup performs.
 */
package com.albebex.wireless.ui.activities

import ae.KoinContext
import android.content.ComponentCallbacks
import m9.AnalyticsTracker

class MyPlanModelLookup(val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {

    override fun invoke(): AnalyticsTracker {
        return KoinContext.getScope(callbacks).get(AnalyticsTracker::class, null, null)
    }
}
