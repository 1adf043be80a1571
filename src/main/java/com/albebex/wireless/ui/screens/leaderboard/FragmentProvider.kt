/*
 * Holds one Fragment and returns that same instance on every call.
 */
package com.albebex.wireless.ui.screens.leaderboard

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
