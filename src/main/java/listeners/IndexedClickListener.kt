package listeners

import android.content.Intent
import android.view.View
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.ui.screens.dealissues.DealIssuesActivity

/**
 * The deal issues screen's taps, by [index]: 0 the delinquent banner's "Pay now" (the home screen, where the bill is
 * paid); 1 the header's back arrow and 2 "Back to deals" close the screen.
 */
class IndexedClickListener(private val activity: DealIssuesActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> activity.startActivity(Intent(activity, HomeActivity::class.java))
            else -> activity.finish()
        }
    }
}
