package com.albebex.wireless.ui.screens.viewvoucher

import android.content.ComponentCallbacks
import b1.c_2
import services.DealRepository

class KoinLookupTwo(val componentCallbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? = c_2.i(componentCallbacks).a(null, DealRepository::class, null)
}
