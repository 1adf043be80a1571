package z7

import android.view.View

/** The spin screen's daily-rewards pop-up. */
class DailyRewardsBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = DailyRewardsBinding(view)
    }
}
