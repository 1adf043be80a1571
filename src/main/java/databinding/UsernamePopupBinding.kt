/*
 * Binds the username popup's back and submit buttons, the name field and the not-available
 * message, and serves them as a ViewBinding.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The leaderboard's username popup (`username_popup`). */
class UsernamePopupBinding(
    private val rootView: View,
    val backBtn: Button,
    val submitBtn: Button,
    val usernameInput: EditText,
    val usernameNotAvailable: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = UsernamePopupBinding(
            view, view.findViewById(R.id.back_btn), view.findViewById(R.id.submit_btn),
            view.findViewById(R.id.username_input), view.findViewById(R.id.username_not_available),
        )
    }
}
