/*
 * Supplies a SessionRepository on demand: each invoke call asks the dependency scope of the held
 * ComponentCallbacks for one, passing null for both extra arguments.
 */
package com.albebex.wireless.ui.activities

import android.content.ComponentCallbacks
import di.dependencyScope
import services.SessionRepository

class SettingsLazyDependencyThree(val callbacks: ComponentCallbacks) : () -> SessionRepository {
    override fun invoke(): SessionRepository {
        return callbacks.dependencyScope().get(
            SessionRepository::class,
            null,
            null
        )
    }
}
