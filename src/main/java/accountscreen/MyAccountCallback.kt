package accountscreen

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import config.RemoteConfigHolder
import navigation.FragmentNavigator
import org.koin.android.ext.android.get

/** The toolbar actions of My Account, by [id]: 0 notifications, 1 chat with support, 2 add a line. */
class MyAccountCallback(private val fragment: MyAccountFragment, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> FragmentNavigator.navigate(fragment, R.id.notificationsFragment, null)
            1 -> FragmentNavigator.openUrl(fragment.requireActivity(), fragment.get<RemoteConfigHolder>().remoteConfig.getString("contact_us_url"))
            2 -> fragment.openAddLine("my_account_toolbar")
        }
    }
}
