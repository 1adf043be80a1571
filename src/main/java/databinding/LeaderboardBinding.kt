/*
 * Holds the views of the leaderboard screen: the heading and status texts, a countdown split into
 * days, hours, minutes and seconds, two ranking lists, and two rows for the current user. It also
 * holds a settings icon, a loading shimmer, an error frame and several popups. It has no inflate
 * or bind, so whoever builds it passes every view to the constructor in parameter order. Each
 * countdown unit has a timer text and a unit text, with a separator text after days, hours and
 * minutes but none after seconds.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.font.DishTextViewBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont

/** The views of `fragment_leaderboard` (LeaderboardFragment): the Boost Battle's timer, ranking and popups. */
class LeaderboardBinding(
    private val rootView: RelativeLayout,
    val avatarPopup: AvatarPopupBinding,
    val boostBattleTv: DishTextViewBoldFont,
    val comeBackSoonTv: DishTextViewMediumFont,
    val currentUser: UserRowBinding,
    val currentUserInList: UserRowBinding,
    val daysColumn: LinearLayout,
    val daysSemicolonTv: DishTextViewMediumFont,
    val daysTimerTv: DishTextViewMediumFont,
    val daysUnitTv: TextView,
    val earnMoreCoinsThanTv: DishTextViewMediumFont,
    val hoursSemicolonTv: DishTextViewMediumFont,
    val hoursTimerTv: DishTextViewMediumFont,
    val hoursUnitTv: TextView,
    val leaderboardPopup: RelativeLayout,
    val leaderboardRv: RecyclerView,
    val leaderboardRv2: RecyclerView,
    val leaderboardSelectAvatar: RelativeLayout,
    val leaderboardSelectUsername: RelativeLayout,
    val leaderboardSettingsIcon: ImageView,
    val leaderboardShimmer: ShimmerBinding,
    val leaderboardSuccessPopup: RelativeLayout,
    val leaderboardSv: NestedScrollView,
    val leaderboardTimerLnr: LinearLayout,
    val minutesSemicolonTv: DishTextViewMediumFont,
    val minutesTimerTv: DishTextViewMediumFont,
    val minutesUnitTv: TextView,
    val niceWorkErrorFrameLayout: FrameLayout,
    val niceWorkErrorLayout: NiceWorkErrorBinding,
    val popup: LeaderboardPopupBinding,
    val secondsTimerTv: DishTextViewMediumFont,
    val secondsUnitTv: TextView,
    val startsInTv: DishTextViewMediumFont,
    val successPopup: UserRowBinding.SuccessPopup,
    val theCompetitionIsLiveTv: DishTextViewBoldFont,
    val timerContentLnr: LinearLayout,
    val timerShimmerLnr: LinearLayout,
    val usernamePopup: UsernamePopupBinding,
    val waysToEarnOrPrevWinnersTv: DishTextViewBoldFont,
) : ViewBinding {
    // Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so callers get the root
    // without casting.
    override fun getRoot(): RelativeLayout = rootView
}
