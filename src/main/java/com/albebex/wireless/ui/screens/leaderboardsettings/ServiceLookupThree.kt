/*
 * Fetches IdentityViewModel from the scope KoinGlobal gives for the held callbacks, doing a new
 * lookup on every call, typed result.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import android.content.ComponentCallbacks
import b1.KoinGlobal
import account.IdentityViewModel

class ServiceLookupThree(val callbacks: ComponentCallbacks) : () -> IdentityViewModel {
    override fun invoke(): IdentityViewModel =
        KoinGlobal.getScope(callbacks).get(null, IdentityViewModel::class, null)
}
