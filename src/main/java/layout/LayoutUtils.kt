package layout

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Layout helpers of the wizard's steps. */
object LayoutUtils {
    /** A tap outside the fields closes the keyboard. */
    fun setupKeyboard(root: View) {
        root.setOnClickListener {
            it.context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
