/*
 * Returns the fragment's host activity on each call, using requireActivity.
 */
package com.albebex.wireless.ui.screens.perksmain

import androidx.fragment.app.Fragment

class PerksMainRequireActivity(private val fragment: Fragment) : () -> Any {
    override fun invoke() = fragment.requireActivity()
}
