/*
 * A dialog reports the sign-in step that failed and sends the user back to log in.
 */
package dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.login.LoginActivity

/** Sign-in failed at the step named by the "dataType" argument: the user is sent back to log in. */
class ErrorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps don't close it, so OK is the only way out.
        isCancelable = false
        // With no arguments or no such key, step is null and the message gets an empty step.
        val step = arguments?.getString("dataType")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(getString(R.string.error_dialog_message, step ?: ""))
            .setPositiveButton(R.string.ok) { _, _ ->
                startActivity(
                    Intent(requireContext(), LoginActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            .create()
    }
}
