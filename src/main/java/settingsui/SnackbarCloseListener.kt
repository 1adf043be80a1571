package settingsui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The close button of a snackbar: dismisses it. */
class SnackbarCloseListener(private val snackbar: Snackbar, @Suppress("unused") private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) = snackbar.dismiss()
}
