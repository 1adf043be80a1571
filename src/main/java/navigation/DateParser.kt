package navigation

import androidx.fragment.app.Fragment

/** The Boost Infinite screens' way to leave a screen (`closeScreen`). */
object DateParser {
    /**
     * Hands over to the fragment's own closeScreen, passing [showError] unchanged.
     */
    @JvmStatic
    fun closeScreen(fragment: Fragment, showError: Boolean) = fragment.closeScreen(showError)
}
