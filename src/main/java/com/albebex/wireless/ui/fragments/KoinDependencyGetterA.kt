/*
 * Resolves AccountSession from the Koin scope of the given component on every call, passing no
 * qualifier or parameters.
 */
package com.albebex.wireless.ui.fragments

import account.AccountSession
import android.content.ComponentCallbacks
import di.KoinScopeAccess

internal class KoinDependencyGetterA(private val callbacks: ComponentCallbacks) : () -> AccountSession {
    override fun invoke(): AccountSession = KoinScopeAccess.koinScope(callbacks).resolve(AccountSession::class, null, null)
}
