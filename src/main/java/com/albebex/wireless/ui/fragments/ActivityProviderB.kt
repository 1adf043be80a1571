/*
 * Deferred supplier that returns the fragment's host activity whenever it is invoked.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityProviderB(
        val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {

  override fun invoke(): Any? {
    // Throws IllegalStateException if the fragment is not attached.
    val activity = fragment.requireActivity()

    return activity
  }
}
