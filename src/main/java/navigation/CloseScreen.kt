package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the screen; with [showError], after telling the user it can't be shown. */
fun Fragment.closeScreen(showError: Boolean) {
    if (showError) showError(finishOnDismiss = true) else findNavController().navigateUp()
}
