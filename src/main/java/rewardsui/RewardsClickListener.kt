package rewardsui

import android.content.Intent
import android.view.View
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.ui.screens.rewardsnotreceived.RewardsNotReceivedActivity

/**
 * The missing-coins help's clicks: the past-due banner ([kind] 0) opens home, where the bill is paid; the back arrow
 * (1), the label (2) and "back to deals" (3) close the help.
 */
class RewardsClickListener(private val activity: RewardsNotReceivedActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, HomeActivity::class.java))
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
