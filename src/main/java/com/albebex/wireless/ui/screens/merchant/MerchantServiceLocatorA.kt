/*
 * Returns the AccountRepository resolved from Koin through the given component callbacks each time
 * it is invoked.
 */
package com.albebex.wireless.ui.screens.merchant

import android.content.ComponentCallbacks

import account.AccountRepository
import org.koin.android.ext.android.get

class MerchantServiceLocatorA(private val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? = callbacks.get<AccountRepository>()
}
