/*
 * Resolves an AnalyticsTracker from the scope that KoinContext gives for the wrapped callbacks,
 * with no qualifier or parameters, each time it is invoked.
 */
package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker
import android.content.ComponentCallbacks
import ae.KoinContext

class VoucherDetailsViewModelProvider(private val callbacks: ComponentCallbacks) : Function0<AnalyticsTracker> {
    override fun invoke(): AnalyticsTracker {
        return KoinContext.getScope(callbacks).get(AnalyticsTracker::class, null, null)
    }
}
