/*
 * Turns the component's Koin lookup of ConfigRepository into a lazy supplier, resolving it on each
 * invoke.
 */
package com.albebex.wireless.ui.fragments

import android.content.ComponentCallbacks
import m9.ConfigRepository
import org.koin.android.ext.android.get

class ConfigRepositoryProvider(private val callbacks: ComponentCallbacks) :
    Function0<ConfigRepository> {
    override fun invoke(): ConfigRepository {
        // Nothing is cached by this class between calls.
        return callbacks.get<ConfigRepository>()
    }
}
