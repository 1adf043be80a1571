/*
 * Looks up an AnalyticsTracker2 on each invoke from the scope KoinContext returns for the held
 * ComponentCallbacks, with no qualifier and no parameters.
 */
package com.albebex.wireless.ui.fragments

import injection.KoinContext
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import services.AnalyticsTracker2

class MerchantKoinLazyFirst(private val callbacks: ComponentCallbacks)
    : Lambda<AnalyticsTracker2>(0), () -> AnalyticsTracker2 {


    override fun invoke(): AnalyticsTracker2 {
        return KoinContext.getKoinScope(this.callbacks).get(
            AnalyticsTracker2::class, null, null
        )
    }
}
