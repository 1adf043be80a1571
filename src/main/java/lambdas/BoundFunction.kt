package lambdas

import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import config.RemoteConfigHolder
import navigation.FragmentNavigator
import org.koin.android.ext.android.get
import status.AccountStatus

/** The bill button of My Account for an inactive account ([status]): contacts support; [kind] is the caller's. */
class BoundFunction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: MyAccountFragment,
    @Suppress("UNUSED_PARAMETER") status: AccountStatus,
) : () -> Unit {
    override fun invoke() {
        FragmentNavigator.openUrl(fragment.requireActivity(), fragment.get<RemoteConfigHolder>().remoteConfig.getString("contact_us_url"))
    }
}
