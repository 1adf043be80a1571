package com.albebex.wireless.ui.screens.leaderboardsettings

import android.content.ComponentCallbacks
import b1.KoinGlobal
import v9.UserIdProvider

class ServiceLookupThree(val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? =
        KoinGlobal.getScope(callbacks).get(null, UserIdProvider::class, null)
}
