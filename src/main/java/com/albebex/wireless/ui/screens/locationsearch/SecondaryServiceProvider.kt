/*
 * Returns an AccountRepository on each invoke by calling a on c_2.i(callbacks), passing null for
 * both other arguments.
 */
package com.albebex.wireless.ui.screens.locationsearch

import android.content.ComponentCallbacks
import b1.c_2
import service.AccountRepository

class SecondaryServiceProvider(private val callbacks: ComponentCallbacks) : () -> Any {

    override fun invoke(): Any {
        return c_2.i(callbacks).a(null, AccountRepository::class, null)
    }
}
