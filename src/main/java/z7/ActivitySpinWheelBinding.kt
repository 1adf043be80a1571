package z7

import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.albebex.wireless.ui.widgets.luckywheel.LuckyWheel

/** View binding of `layout/fragment_spin_wheel` (the legacy spin screen's copy in `ui/screens/spinwheel`). */
class ActivitySpinWheelBinding(
    val root: RelativeLayout,
    val backArrow: ImageView,
    val dailyRewardsPopup: DailyRewardsBinding,
    val day1: ImageView,
    val day2: ImageView,
    val day3: ImageView,
    val day4: ImageView,
    val day5: ImageView,
    val day6: ImageView,
    val day7: ImageView,
    val ivFreeSpin: ImageView,
    val wheel: LuckyWheel,
    val processingStateLayout: ProcessingStateBinding,
    val spinBtn: Button,
    val spinDailyPopUp: RelativeLayout,
    val spinStreaksPopUp: RelativeLayout,
    val spinWheelSuccessPopup: ChallengeShimmerBinding,
)
