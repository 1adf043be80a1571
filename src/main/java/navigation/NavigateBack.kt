package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the screen, as the user's back ([isUserEvent]) or on the screen's own account. */
fun Fragment.navigateBack(@Suppress("UNUSED_PARAMETER") isUserEvent: Boolean) {
    findNavController().navigateUp()
}
