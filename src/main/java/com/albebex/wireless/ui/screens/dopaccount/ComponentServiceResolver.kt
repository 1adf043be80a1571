package com.albebex.wireless.ui.screens.dopaccount

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import services.AccountService

internal class ComponentServiceResolver(private val callbacks: ComponentCallbacks) : Function0<AccountService> {
    override fun invoke(): AccountService = callbacks.get()
}
