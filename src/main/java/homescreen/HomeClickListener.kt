package homescreen

import android.content.Intent
import android.net.Uri
import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.ui.activities.RedeemCoinsActivity
import com.albebex.wireless.ui.screens.home.HomeFragment

/** The legacy home tab's clicks (merged lambda), told apart by [id]. */
class HomeClickListener(private val fragment: HomeFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        when (id) {
            // the past-due and suspended banners' "Pay now": the program's home, whose My Account tab shows the bill
            0, 7, 8 -> (activity as HomeActivity).navigateTo(R.id.myAccountFragment, null)
            // the coins gauge: trade coins for a bill credit
            2 -> fragment.startActivity(Intent(activity, RedeemCoinsActivity::class.java))
            // the terminated account's "Log out": the program's sign-out link
            6 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("boostone://sign_out")).setPackage(activity.packageName))
        }
    }
}
