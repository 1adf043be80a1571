package navigation

import androidx.fragment.app.Fragment

/** Messages of the screens. */
object DateUtils {
    /** Tells the user that the screen can't be shown. */
    fun showGenericError(fragment: Fragment) = fragment.showError(finishOnDismiss = false)
}
