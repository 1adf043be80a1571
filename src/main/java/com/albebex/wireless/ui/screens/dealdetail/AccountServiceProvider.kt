package com.albebex.wireless.ui.screens.dealdetail

import android.content.ComponentCallbacks
import b1.c_2
import core.AccountRepository
import kotlin.jvm.internal.Lambda

class AccountServiceProvider(private val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
    override operator fun invoke(): Any {
        return c_2.i(callbacks).a(null, AccountRepository::class, null)
    }
}
