/*
 * Returns the AnalyticsTracker resolved from Koin through the given component callbacks each time
 * it is invoked.
 */
package com.albebex.wireless.ui.screens.merchant

import android.content.ComponentCallbacks

import analytics.AnalyticsTracker
import org.koin.android.ext.android.get

class MerchantServiceLocatorP(private val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? = callbacks.get<AnalyticsTracker>()
}
