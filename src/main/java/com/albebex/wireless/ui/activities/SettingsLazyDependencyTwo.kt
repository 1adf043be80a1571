/*
 * Supplies an AccountInfo on demand: each invoke call asks the dependency scope of the held
 * ComponentCallbacks for one, with both extra arguments null.
 */
package com.albebex.wireless.ui.activities

import android.content.ComponentCallbacks
import di.dependencyScope
import storage.AccountInfo

class SettingsLazyDependencyTwo(val callbacks: ComponentCallbacks) : () -> AccountInfo {
    override fun invoke(): AccountInfo {
        return callbacks.dependencyScope().get(
            AccountInfo::class,
            null,
            null
        )
    }
}
