/*
 * Routes My Account's button clicks by the id fixed at construction: retry reloads the account and
 * balance, the bill button opens the bill detail screen for prepaid subscribers and the invoice
 * otherwise, and the scheduled-payment button opens the partial payment sheet marked as owned by
 * My Account. Other ids do nothing.
 */
package accountscreen

import android.view.View
import androidx.core.os.bundleOf
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import com.albebex.wireless.boostone.ui.screens.partialpayment.PartialPaymentBottomSheet
import navigation.FragmentNavigator
import subscriber.SubscriberType

/** The buttons of My Account, by [id]: 0 tries loading again, 2 opens the bill to pay it, 3 shows the scheduled payment. */
class MyAccountClickListener(private val fragment: MyAccountFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                fragment.accountViewModel.loadAccount()
                fragment.accountViewModel.loadBalance(fragment.requireContext())
            }
            2 -> FragmentNavigator.navigate(fragment, if (SubscriberType.isPrePaid()) R.id.billDetailFragment else R.id.invoiceFragment, null)
            3 -> FragmentNavigator.navigate(
                fragment,
                R.id.partialPaymentBottomSheet,
                bundleOf("OWNER" to PartialPaymentBottomSheet.Owner.MY_ACCOUNT),
            )
        }
    }
}
