/*
 * Fragment shortcuts that show a snackbar over the hosting activity's content, by text or by
 * string id.
 */
package snackbar

import androidx.fragment.app.Fragment

/** Shows [message] over the fragment's screen. */
fun Fragment.showSnackbar(message: String, type: SnackbarType) = SnackbarHelper.showSnackbar(requireActivity(), message, type)

fun Fragment.showSnackbar(messageId: Int, type: SnackbarType) = showSnackbar(getString(messageId), type)
