/*
 * Function object that asks Koin, through the given component, for an AnalyticsTracker each time
 * it is invoked.
 */
package com.albebex.wireless.ui.screens.viewvoucher

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import analytics.AnalyticsTracker

class KoinLookupOne(val componentCallbacks: ComponentCallbacks) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker = componentCallbacks.get<AnalyticsTracker>()
}
