package a

import android.widget.EditText

object TextFieldUtils {

    /** The number of characters typed in [field]. */
    @JvmStatic
    fun textLength(field: EditText): Int = field.text.length
}
