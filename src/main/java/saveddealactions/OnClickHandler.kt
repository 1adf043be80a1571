package saveddealactions

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.ui.screens.mydeals.MyDealsActivity

/**
 * The saved deals screen's taps, by [action]: 0 the delinquent banner's "Pay now" (the home screen, where the bill
 * is paid); 1 the header's back arrow and 3 "Browse deals" (back to the deals the screen was opened from);
 * 2 "My deals" (MyDealsActivity, the deal savings).
 */
class OnClickHandler(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        when (action) {
            0 -> activity.startActivity(Intent(activity, HomeActivity::class.java))
            1, 3 -> activity.finish()
            2 -> activity.startActivity(Intent(activity, MyDealsActivity::class.java))
        }
    }
}
