/*
 * A zero-argument function that, on each call, fetches the AccountRepository from Koin through the
 * given ComponentCallbacks.
 */
package com.albebex.wireless.ui.screens.dealdetail

import android.content.ComponentCallbacks
import account.AccountRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get

class AccountServiceProvider(private val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
    override operator fun invoke(): Any {
        return callbacks.get<AccountRepository>()
    }
}
