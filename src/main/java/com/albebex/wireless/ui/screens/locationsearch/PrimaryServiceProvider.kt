/*
 * Returns an AnalyticsTracker on each invoke by calling a on c_2.i(callbacks), passing null for
 * both other arguments.
 */
package com.albebex.wireless.ui.screens.locationsearch

import android.content.ComponentCallbacks
import b1.c_2
import service.AnalyticsTracker

class PrimaryServiceProvider(private val callbacks: ComponentCallbacks) : () -> Any {

    override fun invoke(): Any {
        return c_2.i(callbacks).a(null, AnalyticsTracker::class, null)
    }
}
