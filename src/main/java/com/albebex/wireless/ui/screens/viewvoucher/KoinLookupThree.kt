/*
 * Function object that asks Koin, via the given component, for a UserSession on each invocation.
 */
package com.albebex.wireless.ui.screens.viewvoucher

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import account.UserSession

class KoinLookupThree(val componentCallbacks: ComponentCallbacks) : () -> UserSession {
    override fun invoke(): UserSession = componentCallbacks.get<UserSession>()
}
