package navigation

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R

/** Tells the user that the screen can't be shown; [finishOnDismiss] leaves the screen when the message is closed. */
fun Fragment.showError(finishOnDismiss: Boolean) {
    // OK, back and tapping outside all dismiss the dialog, so every way of closing it runs the
    // dismiss listener.
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.screen_error_title)
        .setMessage(R.string.screen_error_message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { if (finishOnDismiss) findNavController().navigateUp() }
        .show()
}
