package u4

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

/** The legacy screens' messages: an error as a toast, a success as a snackbar on the screen. */
class ToastHelper {
    fun showErrorToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    fun showSuccessMessage(view: View, message: String, @Suppress("UNUSED_PARAMETER") context: Context) =
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}
