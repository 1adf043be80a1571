/*
 * Resolves an AnalyticsHelper from Koin through the held ComponentCallbacks on every call, so the
 * lookup waits until it is invoked.
 */
package com.albebex.wireless.ui.screens.dopaccount

import android.content.ComponentCallbacks
import com.albebex.wireless.helpers.AnalyticsHelper
import org.koin.android.ext.android.get

internal class ComponentDependencyResolver(
    private val callbacks: ComponentCallbacks,
) : Function0<AnalyticsHelper> {
    override fun invoke(): AnalyticsHelper = callbacks.get()
}
