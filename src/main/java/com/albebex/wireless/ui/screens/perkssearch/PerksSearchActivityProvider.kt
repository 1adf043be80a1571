/*
 * Supplies the host FragmentActivity of a given Fragment as a no-argument function, so callers can
 * read the activity lazily.
 */
package com.albebex.wireless.ui.screens.perkssearch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PerksSearchActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

	override fun invoke(): FragmentActivity {
		return fragment.requireActivity()
	}
}
