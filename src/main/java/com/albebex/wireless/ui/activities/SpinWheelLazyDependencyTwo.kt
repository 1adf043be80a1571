/*
 * Supplies an AnalyticsTracker on demand: each invoke call asks the dependency scope of the held
 * ComponentCallbacks for it, with both extra arguments null.
 */
package com.albebex.wireless.ui.activities

import android.content.ComponentCallbacks
import di.dependencyScope
import services.AnalyticsTracker

class SpinWheelLazyDependencyTwo(val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        return callbacks.dependencyScope().get(
            AnalyticsTracker::class,
            null,
            null
        )
    }
}
