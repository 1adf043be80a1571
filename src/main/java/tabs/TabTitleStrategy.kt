/*
 * Names a TabLayoutMediator's tabs with string resources looked up through the given fragment.
 */
package tabs

import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The titles of the communication-preferences settings' tabs ([kind] 4): mobile, then email. */
class TabTitleStrategy(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 gets the mobile title; every other position, not just 1, gets email.
        tab.text = fragment.getString(if (position == 0) R.string.comms_tab_mobile else R.string.comms_tab_email)
    }
}
