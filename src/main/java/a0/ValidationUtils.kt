package a0

import android.widget.EditText

/** Checks of the legacy forms' fields. */
object ValidationUtils {

    /** Whether [field] holds the PIN [confirmation]. */
    @JvmStatic
    fun matchesPin(field: EditText, confirmation: String): Boolean = field.text.toString() == confirmation
}
