/*
 * Supplies the hosting activity of a given fragment on demand, through a function-typed object.
 */
package com.albebex.wireless.ui.screens.locationsearch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
