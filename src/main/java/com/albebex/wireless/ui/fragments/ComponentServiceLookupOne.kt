package com.albebex.wireless.ui.fragments

import ae.KoinContext
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import m9.AnalyticsTracker2

class ComponentServiceLookupOne(val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Looks up the dependency in the component's Koin scope
        return KoinContext.getScope(callbacks).get(AnalyticsTracker2::class, null, null)
    }
}
