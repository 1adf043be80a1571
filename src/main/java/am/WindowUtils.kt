package am

import android.graphics.drawable.ColorDrawable
import android.view.Window

object WindowUtils {

    /** Gives a dialog's [window] the background colour [color] (0: transparent, the dialog layout's own shape shows). */
    @JvmStatic
    fun styleWindow(color: Int, window: Window) = window.setBackgroundDrawable(ColorDrawable(color))
}
