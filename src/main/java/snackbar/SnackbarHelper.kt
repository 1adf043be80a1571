/*
 * Shows snackbars in two ways. The fragment methods anchor on the fragment's view and keep
 * warnings and errors shown until dismissed. The activity methods anchor on the activity's content
 * view and take a duration, an action and a close button.
 */
package snackbar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Shows a short message over a fragment's screen. */
object SnackbarHelper {
    fun show(fragment: Fragment, messageId: Int, type: SnackbarType) {
        val snackbar = Snackbar.make(fragment.requireView(), messageId, Snackbar.LENGTH_LONG)
        // WARNING and ERROR stay until dismissed; INFO and SUCCESS last LENGTH_LONG.
        if (type == SnackbarType.WARNING || type == SnackbarType.ERROR) snackbar.duration = Snackbar.LENGTH_INDEFINITE
        snackbar.show()
    }

    fun showSnackbar(fragment: Fragment, messageId: Int, type: SnackbarType) = show(fragment, messageId, type)

    fun showSnackbar(fragment: Fragment, message: String, type: SnackbarType) {
        val snackbar = Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG)
        if (type == SnackbarType.WARNING || type == SnackbarType.ERROR) snackbar.duration = Snackbar.LENGTH_INDEFINITE
        snackbar.show()
    }

    /**
     * Goes through the activity overload, where the type doesn't set the duration.
     */
    fun showMessage(activity: Activity, messageId: Int, type: SnackbarType) =
        showSnackbar(activity, activity.getString(messageId), type)

    /** Shows [message] over the activity's content; [actions] are buttons (label, action), [closable] adds a close. */
    fun showSnackbar(
        activity: Activity,
        message: String,
        type: SnackbarType,
        duration: Int = Snackbar.LENGTH_LONG,
        closable: Boolean = false,
        actions: Array<Pair<String, () -> Unit>> = emptyArray(),
    ) {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration)
        // Only the first pair becomes a button, because a snackbar holds one action.
        actions.firstOrNull()?.let { (label, action) -> snackbar.setAction(label) { action() } }
        // The close button is added only when there is no action, since a second setAction would
        // replace the first.
        if (closable && actions.isEmpty()) snackbar.setAction(android.R.string.cancel) { snackbar.dismiss() }
        snackbar.show()
    }
}
