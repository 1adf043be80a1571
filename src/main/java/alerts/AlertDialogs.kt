package alerts

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R

/** Alerts shown over a screen. */
object AlertDialogs {
    /** Shows the message [messageId] ([style] picks the title); [onDismiss] runs when it is closed; [flags] as callers pass them. */
    fun showAlertDialogFragment(
        fragment: Fragment,
        messageId: Int,
        style: ErrorStyle,
        onDismiss: (() -> Unit)?,
        @Suppress("UNUSED_PARAMETER") flags: Int,
    ) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(if (style == ErrorStyle.ERROR) R.string.screen_error_title else R.string.app_name)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }
}
