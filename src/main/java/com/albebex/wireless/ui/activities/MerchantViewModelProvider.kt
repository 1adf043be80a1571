package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker2
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope

class MerchantViewModelProvider(private val callbacks: ComponentCallbacks) : Function0<AnalyticsTracker2> {
    override fun invoke(): AnalyticsTracker2 {
        return callbacks.getKoinScope().get(AnalyticsTracker2::class, null, null)
    }
}
