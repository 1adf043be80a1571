package snackbar

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Shows a short message over a fragment's screen. */
object SnackbarHelper {
    fun show(fragment: Fragment, messageId: Int, type: SnackbarType) {
        val snackbar = Snackbar.make(fragment.requireView(), messageId, Snackbar.LENGTH_LONG)
        if (type == SnackbarType.WARNING || type == SnackbarType.ERROR) snackbar.duration = Snackbar.LENGTH_INDEFINITE
        snackbar.show()
    }

    fun showSnackbar(fragment: Fragment, messageId: Int, type: SnackbarType) = show(fragment, messageId, type)

    fun showSnackbar(fragment: Fragment, message: String, type: SnackbarType) {
        val snackbar = Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG)
        if (type == SnackbarType.WARNING || type == SnackbarType.ERROR) snackbar.duration = Snackbar.LENGTH_INDEFINITE
        snackbar.show()
    }
}
