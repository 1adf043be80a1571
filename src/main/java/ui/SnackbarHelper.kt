package ui

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** Shows a short message at the bottom of a screen. */
object SnackbarHelper {
    /** [action] runs from the message's button (none without it); [flags] are the caller's options, unused here. */
    fun show(activity: Activity, messageId: Int, action: (() -> Unit)?, @Suppress("UNUSED_PARAMETER") flags: Int) {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), messageId, Snackbar.LENGTH_LONG)
        if (action != null) snackbar.setAction(android.R.string.ok) { action() }
        snackbar.show()
    }
}
