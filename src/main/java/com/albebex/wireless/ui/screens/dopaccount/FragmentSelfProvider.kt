/*
 * Hands back the same Fragment it was built with, as a no-argument function.
 */
package com.albebex.wireless.ui.screens.dopaccount

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
