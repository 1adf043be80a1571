/*
 * Pairs a fixed year-month-day format using the US locale with a parse call that passes the format
 * and the text to util.DateParser.
 */
package o4

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateParser {
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun parse(format: DateFormat, value: String?): Date? = util.DateParser.parse(format, value)
}
