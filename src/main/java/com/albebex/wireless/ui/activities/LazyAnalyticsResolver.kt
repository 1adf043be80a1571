/*
 * Supplier that looks up an AccountInfo from the dependency scope tied to the given component
 * callbacks on each invocation.
 */
package com.albebex.wireless.ui.activities

import ja.AccountInfo
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda

class LazyAnalyticsResolver(private val callbacks: ComponentCallbacks) : Lambda<AccountInfo>(0),
    () -> AccountInfo {
    override fun invoke(): AccountInfo = ae.KoinContext.getScope(callbacks).get(AccountInfo::class, null, null)
}
