package androidx.compose.ui.platform

import com.albebex.wireless.ui.screens.home.HomeFragment

/** A collector of the legacy home tab (merged lambda), told apart by [id]: 4 logs a reason the bill could not be loaded. */
class m5_2(private val fragment: HomeFragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            4 -> HomeFragment.logBillApiFailure(fragment, value as String?)
        }
    }
}
