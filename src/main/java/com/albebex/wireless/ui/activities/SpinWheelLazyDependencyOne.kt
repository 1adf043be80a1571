/*
 * Supplies an AnalyticsTracker2 on demand: each invoke call asks the dependency scope of the held
 * ComponentCallbacks for it, with both extra arguments null.
 */
package com.albebex.wireless.ui.activities

import android.content.ComponentCallbacks
import di.dependencyScope
import services.AnalyticsTracker2

class SpinWheelLazyDependencyOne(val callbacks: ComponentCallbacks) : () -> AnalyticsTracker2 {
    override fun invoke(): AnalyticsTracker2 {
        return callbacks.dependencyScope().get(
            AnalyticsTracker2::class,
            null,
            null
        )
    }
}
