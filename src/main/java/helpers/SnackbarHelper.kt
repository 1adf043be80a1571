package helpers

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a legacy screen's short message at the bottom of [view]. */
class SnackbarHelper {
    fun show(view: View, message: String, @Suppress("UNUSED_PARAMETER") context: Context) = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}
