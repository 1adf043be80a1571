/*
 * Supplier returning the fragment's host activity; requireActivity throws when the fragment is
 * unattached.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class RequiredActivityProviderTwo(val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity()
    }
}
