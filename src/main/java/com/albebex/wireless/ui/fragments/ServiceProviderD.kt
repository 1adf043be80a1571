/*
 * Zero-argument function that, each time it is invoked, looks up a ServiceD from the scope
 * obtained for the given component callbacks and returns it.
 */
package com.albebex.wireless.ui.fragments

import ae.KoinContext
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import m9.ServiceD

class ServiceProviderD(
        val componentCallbacks: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

  override fun invoke(): Any? {
    val scope = KoinContext.getKoinScope(componentCallbacks)
    val clazz = ServiceD::class
    val qualifier = null
    val result = scope.get(clazz, null, qualifier)

    return result
  }
}
