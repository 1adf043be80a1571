/*
 * Fetches RemoteConfigHolder from the scope KoinGlobal gives for the held callbacks, doing a new
 * lookup on every call, typed result.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import android.content.ComponentCallbacks
import b1.KoinGlobal
import config.RemoteConfigHolder

class ServiceLookupOne(val callbacks: ComponentCallbacks) : () -> RemoteConfigHolder {
    override fun invoke(): RemoteConfigHolder =
        KoinGlobal.getScope(callbacks).get(null, RemoteConfigHolder::class, null)
}
