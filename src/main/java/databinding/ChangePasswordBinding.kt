/*
 * Binds an inflated change-password screen. bind casts the root to LinearLayout and wraps the
 * toolbar view in a ToolbarBinding. For each of the current, new and confirmed passwords, it finds
 * the input layout, field, icon and error text. Every lookup is required and searched from the
 * root, so any missing id throws NullPointerException with the id's resource name.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.google.android.material.textfield.TextInputLayout

/** View binding of `layout/change_password`: the current, new and confirmed password with their errors, and submit. */
class ChangePasswordBinding(
    val root: LinearLayout,
    val tollFreeNumberRow: ToolbarBinding,
    val currentPasswordLayout: TextInputLayout,
    val currentPasswordField: EditText,
    val currentPasswordIcon: ImageView,
    val currentPasswordErrorText: TextView,
    val newPasswordLayout: TextInputLayout,
    val newPasswordField: EditText,
    val newPasswordIcon: ImageView,
    val newPasswordErrorText: TextView,
    val confirmPasswordLayout: TextInputLayout,
    val confirmPasswordField: EditText,
    val confirmIcon: ImageView,
    val confirmErrorText: TextView,
    val submitButton: Button,
) {
    companion object {
        /**
         * Arguments are positional, in one group of four per password: layout, field, icon, error.
         * Swapping two groups compiles because their types match, and it silently exchanges which
         * views the screen receives. The toolbar is bound from change_password_toolbar and stored
         * as tollFreeNumberRow.
         */
        @JvmStatic
        fun bind(rootView: View) = ChangePasswordBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.change_password_toolbar)),
            rootView.requireView(R.id.current_password_layout),
            rootView.requireView(R.id.current_password_field),
            rootView.requireView(R.id.current_password_icon),
            rootView.requireView(R.id.current_password_error_text),
            rootView.requireView(R.id.new_password_layout),
            rootView.requireView(R.id.new_password_field),
            rootView.requireView(R.id.new_password_icon),
            rootView.requireView(R.id.new_password_error_text),
            rootView.requireView(R.id.confirm_password_layout),
            rootView.requireView(R.id.confirm_password_field),
            rootView.requireView(R.id.confirm_password_icon),
            rootView.requireView(R.id.confirm_password_error_text),
            rootView.requireView(R.id.change_password_submit),
        )
    }
}
