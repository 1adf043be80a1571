/*
 * Hands back the wrapped fragment itself on every call.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment

internal class FragmentSelfGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
