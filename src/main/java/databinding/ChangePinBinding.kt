/*
 * Binds an inflated change-PIN screen. bind casts the root to LinearLayout, wraps the toolbar
 * view, and finds every input, icon, error text and the submit button from the root. Each of these
 * lookups is required.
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

/**
 * View binding of `layout/change_pin`: the new PIN ([pinField], its errors [newPinErrorText] and [newPinIcon]), the
 * current PIN ([newPinField]), the confirmed PIN with its errors, and submit.
 */
class ChangePinBinding(
    val root: LinearLayout,
    val tollFreeNumberRow: ToolbarBinding,
    val newPinLayout: TextInputLayout,
    val newPinField: EditText,
    val pinLayout: TextInputLayout,
    val pinField: EditText,
    val newPinIcon: ImageView,
    val newPinErrorText: TextView,
    val confirmPinLayout: TextInputLayout,
    val confirmPinField: EditText,
    val confirmIcon: ImageView,
    val confirmErrorText: TextView,
    val submitButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = ChangePinBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.change_pin_toolbar)),
            rootView.requireView(R.id.current_pin_layout),
            rootView.requireView(R.id.current_pin_field),
            rootView.requireView(R.id.new_pin_layout),
            rootView.requireView(R.id.new_pin_field),
            rootView.requireView(R.id.new_pin_icon),
            rootView.requireView(R.id.new_pin_error_text),
            rootView.requireView(R.id.confirm_pin_layout),
            rootView.requireView(R.id.confirm_pin_field),
            rootView.requireView(R.id.confirm_pin_icon),
            rootView.requireView(R.id.confirm_pin_error_text),
            rootView.requireView(R.id.change_pin_submit),
        )
    }
}
