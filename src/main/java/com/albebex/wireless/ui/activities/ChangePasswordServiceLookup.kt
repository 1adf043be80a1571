/*
 * Each call fetches AccountInfo from the Koin scope of the given ComponentCallbacks, with both
 * trailing arguments null.
 */
package com.albebex.wireless.ui.activities

import ae.KoinContext
import android.content.ComponentCallbacks
import ja.AccountInfo

class ChangePasswordServiceLookup(val callbacks: ComponentCallbacks) : () -> AccountInfo {

    override fun invoke(): AccountInfo {
        return KoinContext.getScope(callbacks).get(AccountInfo::class, null, null)
    }
}
