package databinding

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.font.DishButtonBoldFont
import com.albebex.wireless.font.DishTextViewBoldFont

/**
 * The leaderboard's get-started popup (`popup` in `fragment_leaderboard`). LeaderboardFragment names it
 * `databinding.PopupBinding`, a name the build gives MyDealsActivity's binding already.
 */
class LeaderboardPopupBinding(
    private val rootView: RelativeLayout,
    val boostBattle: LinearLayout,
    val boostBattleText: DishTextViewBoldFont,
    val exit: DishTextViewBoldFont,
    val getStartedBtn: DishButtonBoldFont,
    val p1: TextView,
    val p2: TextView,
    val p3: TextView,
    val popupNo: LinearLayout,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
