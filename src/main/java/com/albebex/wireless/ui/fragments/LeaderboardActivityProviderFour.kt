/*
 * Supplies the FragmentActivity that hosts the held fragment, through requireActivity, which
 * throws IllegalStateException when the fragment is not attached.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class LeaderboardActivityProviderFour(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
