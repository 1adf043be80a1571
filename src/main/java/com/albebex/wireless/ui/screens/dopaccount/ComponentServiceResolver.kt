/*
 * Resolves an AccountInfo from Koin through the held ComponentCallbacks on every call, so the
 * lookup waits until it is invoked.
 */
package com.albebex.wireless.ui.screens.dopaccount

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import ja.AccountInfo

internal class ComponentServiceResolver(private val callbacks: ComponentCallbacks) : Function0<AccountInfo> {
    override fun invoke(): AccountInfo = callbacks.get()
}
