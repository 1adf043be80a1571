/*
 * Returns the fragment's host activity on each call, using requireActivity, which throws if the
 * fragment is not attached.
 */
package com.albebex.wireless.ui.screens.merchant

import androidx.fragment.app.Fragment

class MerchantRequireActivity(private val fragment: Fragment) : () -> Any {
    override fun invoke() = fragment.requireActivity()
}
