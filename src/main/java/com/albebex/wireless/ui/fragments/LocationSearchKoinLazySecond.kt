/*
 * Looks up a ConfigRepository on each invoke from the scope KoinContext returns for the held
 * ComponentCallbacks, with no qualifier and no parameters.
 */
package com.albebex.wireless.ui.fragments

import injection.KoinContext
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import services.ConfigRepository

class LocationSearchKoinLazySecond(private val callbacks: ComponentCallbacks)
    : Lambda<ConfigRepository>(0), () -> ConfigRepository {


    override fun invoke(): ConfigRepository {
        return KoinContext.getKoinScope(this.callbacks).get(
            ConfigRepository::class, null, null
        )
    }
}
