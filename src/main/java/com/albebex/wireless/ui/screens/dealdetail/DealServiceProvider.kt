package com.albebex.wireless.ui.screens.dealdetail

import android.content.ComponentCallbacks
import b1.c_2
import core.DealRepository
import kotlin.jvm.internal.Lambda

class DealServiceProvider(private val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
    override operator fun invoke(): Any {
        return c_2.i(callbacks).a(null, DealRepository::class, null)
    }
}
