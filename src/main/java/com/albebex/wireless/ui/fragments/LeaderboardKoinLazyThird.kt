/*
 * Resolves an AccountInfo from the scope KoinContext returns for the held ComponentCallbacks,
 * passing no qualifier and no parameters.
 */
package com.albebex.wireless.ui.fragments

import injection.KoinContext
import android.content.ComponentCallbacks
import account.AccountInfo
import kotlin.jvm.internal.Lambda

class LeaderboardKoinLazyThird(
    private val callbacks: ComponentCallbacks
) : Lambda<AccountInfo>(0), () -> AccountInfo {

    override fun invoke(): AccountInfo {
        return KoinContext.getKoinScope(callbacks).get(AccountInfo::class, null, null)
    }
}
