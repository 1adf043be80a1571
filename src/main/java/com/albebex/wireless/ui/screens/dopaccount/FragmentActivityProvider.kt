/*
 * Returns the fragment's host activity on each call; requireActivity throws IllegalStateException
 * while the fragment is not attached.
 */
package com.albebex.wireless.ui.screens.dopaccount

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
