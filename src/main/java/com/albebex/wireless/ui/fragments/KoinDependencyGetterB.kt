/*
 * Resolves AnalyticsTracker2 from the Koin scope of the given component on every call, passing no
 * qualifier or parameters.
 */
package com.albebex.wireless.ui.fragments

import analytics.AnalyticsTracker2
import android.content.ComponentCallbacks
import di.KoinScopeAccess

internal class KoinDependencyGetterB(private val callbacks: ComponentCallbacks) : () -> AnalyticsTracker2 {
    override fun invoke(): AnalyticsTracker2 = KoinScopeAccess.koinScope(callbacks).resolve(AnalyticsTracker2::class, null, null)
}
