/*
 * Binds a leaderboard row with findViewById and serves it as a ViewBinding. A separate factory
 * binds the success popup's root and OK button.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** A row of the leaderboard (`leaderboard_user_row`): rank, avatar, name and score. */
class UserRowBinding(
    private val rootView: View,
    val avatarImage: ImageView,
    val nameText: TextView,
    val rankText: TextView,
    val scoreText: TextView,
) : ViewBinding {
    /**
     * Exposes the private root for ViewBinding.
     */
    override fun getRoot(): View = rootView

    /** The leaderboard's success popup (`success_popup`). */
    class SuccessPopup(val root: View, val okButton: Button)

    companion object {
        fun bind(view: View) = UserRowBinding(
            view, view.findViewById(R.id.avatar_image), view.findViewById(R.id.name_text),
            view.findViewById(R.id.rank_text), view.findViewById(R.id.score_text),
        )

        fun bindSuccessPopup(view: View) = SuccessPopup(view, view.findViewById(R.id.ok_button))
    }
}
