package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope

class VoucherDetailsViewModelProvider(private val callbacks: ComponentCallbacks) : Function0<AnalyticsTracker> {
    override fun invoke(): AnalyticsTracker {
        return callbacks.getKoinScope().get(AnalyticsTracker::class, null, null)
    }
}
