package dates

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateParser {
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun parse(format: DateFormat, value: String?): Date? = util.DateParser.parse(format, value)

    val defaultFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun parseWithFormat(format: DateFormat, value: String?): Date? = parse(format, value)

    /** Lets a screen's root take the focus, so that no field is focused (and the keyboard shown) when it opens. */
    fun applyTo(root: android.view.View) {
        root.isFocusableInTouchMode = true
        root.requestFocus()
    }

    fun parseDate(value: String?): Date? = dateparsing.parseDate(value)
}
