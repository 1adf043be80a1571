package z7

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/** The spin screen's success pop-up: the daily coins, the streak's coins and the total. */
class ChallengeShimmerBinding(
    val root: RelativeLayout,
    val bonusIv: ImageView,
    val dailySpinCoinsTv: TextView,
    val rewardsWonLl: LinearLayout,
    val streakCoinsTv: TextView,
    val streakIv: ImageView,
    val streaksKeepEarningBtn: Button,
    val tvSpinStreakDesc: TextView,
    val tvStreakCoins: TextView,
    val tvTitle: TextView,
)
