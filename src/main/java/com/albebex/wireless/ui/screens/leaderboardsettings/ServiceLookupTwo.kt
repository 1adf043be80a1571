package com.albebex.wireless.ui.screens.leaderboardsettings

import android.content.ComponentCallbacks
import b1.KoinGlobal
import j9.ConfigStore

class ServiceLookupTwo(val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? =
        KoinGlobal.getScope(callbacks).get(null, ConfigStore::class, null)
}
