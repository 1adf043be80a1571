/*
 * Snackbar kinds; SnackbarHelper's fragment methods keep WARNING and ERROR shown until dismissed.
 */
package snackbar

enum class SnackbarType { INFO, SUCCESS, WARNING, ERROR }
