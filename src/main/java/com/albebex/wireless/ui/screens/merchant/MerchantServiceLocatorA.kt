package com.albebex.wireless.ui.screens.merchant

import android.content.ComponentCallbacks

import b1.c_2

import services.AccountRepository

class MerchantServiceLocatorA(private val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? = c_2.i(callbacks).a(null, AccountRepository::class, null)
}
