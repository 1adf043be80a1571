/*
 * Fetches UserSession from the scope KoinGlobal gives for the held callbacks, doing a new lookup
 * on every call.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import android.content.ComponentCallbacks
import b1.KoinGlobal
import account.UserSession

class ServiceLookupFour(val callbacks: ComponentCallbacks) : () -> UserSession {
    override fun invoke(): UserSession =
        KoinGlobal.getScope(callbacks).get(null, UserSession::class, null)
}
