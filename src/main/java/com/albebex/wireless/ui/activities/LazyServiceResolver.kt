package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker2
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda

class LazyServiceResolver(private val callbacks: ComponentCallbacks) : Lambda<AnalyticsTracker2>(0),
    () -> AnalyticsTracker2 {
    override fun invoke(): AnalyticsTracker2 = ae.e_2.c0(callbacks).a(AnalyticsTracker2::class, null, null)
}
