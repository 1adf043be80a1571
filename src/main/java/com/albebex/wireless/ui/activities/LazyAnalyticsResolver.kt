package com.albebex.wireless.ui.activities

import account.AccountInfo
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda

class LazyAnalyticsResolver(private val callbacks: ComponentCallbacks) : Lambda<AccountInfo>(0),
    () -> AccountInfo {
    override fun invoke(): AccountInfo = ae.e_2.c0(callbacks).a(AccountInfo::class, null, null)
}
