package com.albebex.wireless.ui.screens.dopaccount

import android.content.ComponentCallbacks
import config.RemoteConfig
import org.koin.android.ext.android.get

internal class ComponentDependencyResolver(
    private val callbacks: ComponentCallbacks,
) : Function0<RemoteConfig> {
    override fun invoke(): RemoteConfig = callbacks.get()
}
