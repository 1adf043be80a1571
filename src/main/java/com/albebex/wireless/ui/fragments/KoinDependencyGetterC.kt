/*
 * Resolves AccountInfo from the given component's Koin scope each time it is invoked, with no
 * qualifier or parameters.
 */
package com.albebex.wireless.ui.fragments

import account.AccountInfo
import android.content.ComponentCallbacks
import di.KoinScopeAccess

internal class KoinDependencyGetterC(private val callbacks: ComponentCallbacks) : () -> AccountInfo {
    override fun invoke(): AccountInfo = KoinScopeAccess.koinScope(callbacks).resolve(AccountInfo::class, null, null)
}
