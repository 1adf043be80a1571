/*
 * Looks up ConfigStore in the scope KoinGlobal gives for the held callbacks, anew on each call,
 * typed as Any?.
 */
package com.albebex.wireless.ui.screens.leaderboard

import android.content.ComponentCallbacks
import b1.KoinGlobal
import j9.ConfigStore

class ServiceLookupThree(val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? =
        KoinGlobal.getScope(callbacks).get(null, ConfigStore::class, null)
}
