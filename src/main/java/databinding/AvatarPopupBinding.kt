package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The leaderboard's avatar popup (`avatar_popup`): the avatars' grid and its continue button. */
class AvatarPopupBinding(
    private val rootView: View,
    val avatarText: TextView,
    val composeView: ComposeView,
    val continueBtn: Button,
    val exit: TextView,
    val leaderboardPopupNo2: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each child is found by id in view; a missing id gives null, and the non-null parameter
         * then throws a NullPointerException.
         */
        fun bind(view: View) = AvatarPopupBinding(
            view, view.findViewById(R.id.avatar_text), view.findViewById(R.id.compose_view),
            view.findViewById(R.id.continue_btn), view.findViewById(R.id.exit), view.findViewById(R.id.leaderboard_popup_no2),
        )
    }
}
