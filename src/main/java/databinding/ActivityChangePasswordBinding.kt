/*
 * Inflates the change-password layout and hands its three password fields, error text, button,
 * progress bar and past-due banner to the constructor as typed views. Every lookup happens once
 * inside inflate, through requireView on the inflated root, and the constructor only stores what
 * it is given. The banner's text view is wrapped in DelinquentBanner, so callers reach it as
 * delinquentAccount.delinquentText.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishTextViewMediumFont

/** View binding of `layout/activity_change_password`, the legacy change-password form. */
class ActivityChangePasswordBinding(
    @JvmField val root: LinearLayout,
    @JvmField val delinquentAccountLayout: LinearLayout,
    @JvmField val delinquentAccount: DelinquentBanner,
    @JvmField val currentPasswordEdtText: EditText,
    @JvmField val newPasswordEdtText: EditText,
    @JvmField val confirmPasswordEdtText: EditText,
    @JvmField val passwordErrorText: TextView,
    @JvmField val updatePasswordBtn: Button,
    @JvmField val progressBar: ProgressBar,
) {
    /** The past-due banner's text. */
    class DelinquentBanner(@JvmField val delinquentText: DishTextViewMediumFont)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityChangePasswordBinding {
            // No parent and no attach; the caller places the root.
            val root = inflater.inflate(R.layout.activity_change_password, null, false)
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            // Arguments are positional, and the three EditText arguments would compile in any
            // order, so keep them in the constructor's order.
            return ActivityChangePasswordBinding(
                root as LinearLayout, root.requireView(R.id.delinquent_account_layout),
                DelinquentBanner(root.requireView(R.id.delinquent_text)), root.requireView(R.id.current_password_edt_text),
                root.requireView(R.id.new_password_edt_text), root.requireView(R.id.confirm_password_edt_text),
                root.requireView(R.id.password_error_text), root.requireView(R.id.update_password_btn), root.requireView(R.id.progress_bar),
            )
        }
    }
}
