/*
 * Looks up the fragment's activity only when invoked; requireActivity throws if the fragment is
 * detached.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class FragmentActivityGetter(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
