package lambdas

import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import config.RemoteConfigHolder
import navigation.FragmentNavigator
import org.koin.android.ext.android.get
import status.AccountStatus

/**
 * The bill button of My Account for an inactive account ([status]): a suspended account is told so
 * ([com.albebex.wireless.boostone.ui.dialogs.AccountSuspendedDialog]), else support is contacted; [kind] is the caller's.
 */
class BoundFunction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: MyAccountFragment,
    private val status: AccountStatus,
) : () -> Unit {
    override fun invoke() {
        if (status == AccountStatus.SUSPENDED) {
            fragment.findNavController().navigate(R.id.accountSuspendedDialog)
        } else {
            FragmentNavigator.openUrl(fragment.requireActivity(), fragment.get<RemoteConfigHolder>().remoteConfig.getString("contact_us_url"))
        }
    }
}
