/*
 * Resolves an AnalyticsTracker2 from the scope that KoinContext gives for the wrapped callbacks,
 * with no qualifier or parameters, on each invoke.
 */
package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker as AnalyticsTracker2
import android.content.ComponentCallbacks
import ae.KoinContext

class MerchantViewModelProvider(private val callbacks: ComponentCallbacks) : Function0<AnalyticsTracker2> {
    override fun invoke(): AnalyticsTracker2 {
        return KoinContext.getScope(callbacks).get(AnalyticsTracker2::class, null, null)
    }
}
