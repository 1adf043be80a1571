package com.albebex.wireless.ui.fragments

import ae.KoinContext
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import ja.AccountInfo

class ComponentServiceLookupTwo(val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Looks up the dependency in the component's Koin scope
        return KoinContext.getScope(callbacks).get(AccountInfo::class, null, null)
    }
}
