/*
 * Supplier that resolves an AnalyticsTracker from the dependency scope tied to the given component
 * callbacks, repeating the lookup every time it is invoked.
 */
package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker as AnalyticsTracker2
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda

class LazyServiceResolver(private val callbacks: ComponentCallbacks) : Lambda<AnalyticsTracker2>(0),
    () -> AnalyticsTracker2 {
    override fun invoke(): AnalyticsTracker2 = ae.KoinContext.getScope(callbacks).get(AnalyticsTracker2::class, null, null)
}
