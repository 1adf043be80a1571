/*
 * Supplies a SpinWheelRepository on demand: each invoke call asks the dependency scope of the held
 * ComponentCallbacks for one, passing null for both extra arguments.
 */
package com.albebex.wireless.ui.activities

import android.content.ComponentCallbacks
import di.dependencyScope
import services.SpinWheelRepository

class SpinWheelLazyDependencyThree(val callbacks: ComponentCallbacks) : () -> SpinWheelRepository {
    override fun invoke(): SpinWheelRepository {
        return callbacks.dependencyScope().get(
            SpinWheelRepository::class,
            null,
            null
        )
    }
}
