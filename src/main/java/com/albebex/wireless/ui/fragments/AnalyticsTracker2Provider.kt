/*
 * Defers Koin resolution of AnalyticsTracker2 until invoked, acting as a no-argument supplier.
 */
package com.albebex.wireless.ui.fragments

import android.content.ComponentCallbacks
import m9.AnalyticsTracker2
import org.koin.android.ext.android.get

class AnalyticsTracker2Provider(private val callbacks: ComponentCallbacks) :
    Function0<AnalyticsTracker2> {
    override fun invoke(): AnalyticsTracker2 {
        // Each call repeats the lookup; nothing is stored here.
        return callbacks.get<AnalyticsTracker2>()
    }
}
