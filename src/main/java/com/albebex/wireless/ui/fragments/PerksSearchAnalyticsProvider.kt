/*
 * Looks up an AnalyticsTracker2 through KoinContext's scope for the given component on every
 * invocation, passing null for both remaining arguments.
 */
package com.albebex.wireless.ui.fragments

import ae.KoinContext
import android.content.ComponentCallbacks
import m9.AnalyticsTracker2

class PerksSearchAnalyticsProvider(val fragment: ComponentCallbacks) :
    Function0<AnalyticsTracker2> {
    override fun invoke(): AnalyticsTracker2 {
        return KoinContext.getScope(fragment).get(AnalyticsTracker2::class, null, null)
    }
}
