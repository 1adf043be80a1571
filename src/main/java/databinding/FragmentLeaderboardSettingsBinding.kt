/*
 * Binds the leaderboard settings screen: a back arrow, the options list, three overlay layouts
 * (change username, change avatar, success) and an error frame with its NiceWorkErrorBinding.
 * inflate is the only factory. It inflates the layout, finds each top-level view on the root and
 * hands the popup containers to the nested classes, which then look up their own children inside
 * that container. Because those lookups are scoped, ids such as close_button or save_button
 * resolve within their own popup and not elsewhere in the layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The views of `fragment_leaderboard_settings` (LeaderboardSettingsFragment): the options and their popups. */
class FragmentLeaderboardSettingsBinding(
    private val rootView: View,
    val backArrow: ImageView,
    val settingsLeaderboard: RecyclerView,
    val changeNameLayout: RelativeLayout,
    val changeUsernamePopup: ChangeUsernamePopup,
    val changeAvatarsLayout: RelativeLayout,
    val changeAvatarPopup: ChangeAvatarPopup,
    val successLayout: RelativeLayout,
    val successPopup: SuccessPopup,
    val niceWorkErrorFrameLayout: FrameLayout,
    val niceWorkErrorLayout: NiceWorkErrorBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Looks up the title, the input, the not-available text and both buttons inside the given
     * popup container only.
     */
    class ChangeUsernamePopup(view: View) {
        val changeYourUsername: TextView = view.findViewById(R.id.change_your_username)
        val usernameInput: EditText = view.findViewById(R.id.username_input)
        val usernameNotAvailable: TextView = view.findViewById(R.id.username_not_available)
        val closeButton: Button = view.findViewById(R.id.close_button)
        val submitButton: Button = view.findViewById(R.id.submit_button)
    }

    /**
     * avatarPicker is a ComposeView, so the avatar choices come from Compose content set on it,
     * not from child views found here.
     */
    class ChangeAvatarPopup(view: View) {
        val avatarText: TextView = view.findViewById(R.id.avatar_text)
        val avatarPicker: ComposeView = view.findViewById(R.id.avatar_picker)
        val cancelButton: Button = view.findViewById(R.id.cancel_button)
        val saveButton: Button = view.findViewById(R.id.save_button)
    }

    /**
     * Reads its three views from inside success_popup only.
     */
    class SuccessPopup(view: View) {
        val username: TextView = view.findViewById(R.id.username)
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val keepEarningButton: Button = view.findViewById(R.id.keep_earning_button)
    }

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentLeaderboardSettingsBinding {
            // With no parent and no attaching, the layout root's layout attributes get no
            // LayoutParams until the view is added somewhere.
            val view = inflater.inflate(R.layout.fragment_leaderboard_settings, null, false)
            // Arguments run top to bottom. Each popup class is built from its container, so, for
            // example, ChangeAvatarPopup searches only under change_avatar_popup.
            return FragmentLeaderboardSettingsBinding(
                view,
                view.findViewById(R.id.back_arrow),
                view.findViewById(R.id.settings_leaderboard),
                view.findViewById(R.id.change_name_layout),
                ChangeUsernamePopup(view.findViewById(R.id.change_username_popup)),
                view.findViewById(R.id.change_avatars_layout),
                ChangeAvatarPopup(view.findViewById(R.id.change_avatar_popup)),
                view.findViewById(R.id.success_layout),
                SuccessPopup(view.findViewById(R.id.success_popup)),
                view.findViewById(R.id.niceWorkErrorFrameLayout),
                NiceWorkErrorBinding.bind(view.findViewById(R.id.nice_work_error_layout)),
            )
        }
    }
}
