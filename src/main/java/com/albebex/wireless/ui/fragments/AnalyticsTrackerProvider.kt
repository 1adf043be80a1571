/*
 * Wraps a Koin lookup of AnalyticsTracker in a no-argument function, so resolution happens only
 * when called.
 */
package com.albebex.wireless.ui.fragments

import android.content.ComponentCallbacks
import m9.AnalyticsTracker
import org.koin.android.ext.android.get

class AnalyticsTrackerProvider(private val callbacks: ComponentCallbacks) :
    Function0<AnalyticsTracker> {
    override fun invoke(): AnalyticsTracker {
        // Every invocation resolves again; no result is held.
        return callbacks.get<AnalyticsTracker>()
    }
}
