/*
 * Resolves the AccountInfo from the Koin scope of the wrapped ComponentCallbacks on each invoke;
 * getKoinScope is internal Koin API, hence the opt-in.
 */
package com.albebex.wireless.ui.activities

import ja.AccountInfo
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class SessionProvider(private val callbacks: ComponentCallbacks) : Function0<AccountInfo> {
    override fun invoke(): AccountInfo {
        return callbacks.getKoinScope().get(AccountInfo::class, null, null)
    }
}
