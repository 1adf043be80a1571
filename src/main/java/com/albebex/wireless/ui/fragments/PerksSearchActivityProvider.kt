/*
 * Supplies the fragment's host activity on demand; requireActivity throws if the fragment is not
 * attached.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PerksSearchActivityProvider(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
