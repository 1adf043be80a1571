/*
 * Resolves an AnalyticsTracker on each call from the Koin scope tied to the given component, with
 * no qualifier or parameters.
 */
package com.albebex.wireless.ui.screens.perkssearch

import android.content.ComponentCallbacks
import analytics.AnalyticsTracker
import ae.KoinContext

class PerksSearchKoinProvider(private val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {

	override fun invoke(): AnalyticsTracker = KoinContext.getScope(callbacks).get(clazz = AnalyticsTracker::class, qualifier = null, parameters = null)
}
