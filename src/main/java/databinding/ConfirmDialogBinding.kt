/*
 * Inflates the confirm dialog layout with no parent and finds its confirm and cancel buttons. It
 * throws NullPointerException if either id is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.albebex.wireless.boostone.R

/** View binding of `layout/confirm_dialog`: a question with its confirm and cancel buttons. */
class ConfirmDialogBinding(val root: View, val confirmButton: Button, val cancelButton: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConfirmDialogBinding {
            // No parent is given, so the inflater does not apply the root's layout_ attributes.
            val view = inflater.inflate(R.layout.confirm_dialog, null, false)
            return ConfirmDialogBinding(view, view.requireView(R.id.confirm_button), view.requireView(R.id.cancel_button))
        }
    }
}
