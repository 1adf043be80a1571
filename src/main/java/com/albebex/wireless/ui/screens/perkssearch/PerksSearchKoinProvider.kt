package com.albebex.wireless.ui.screens.perkssearch

import android.content.ComponentCallbacks
import analytics.AnalyticsTracker
import org.koin.android.ext.android.getKoinScope

class PerksSearchKoinProvider(private val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {

	override fun invoke(): AnalyticsTracker = callbacks.getKoinScope().get(clazz = AnalyticsTracker::class, qualifier = null, parameters = null)
}
