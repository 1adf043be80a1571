/*
 * Turns the server's date strings into Dates. The two-argument parse hands a given format to
 * util.DateParser. The one-argument parse tries a fixed list of patterns and returns the first
 * that succeeds. The two named day formats use the device's default time zone, not UTC.
 */
package H3

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateParser {
    val shippingDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The server's day dates, e.g. a bill's due date. */
    val apiFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun parse(format: DateFormat, value: String?): Date? = util.DateParser.parse(format, value)

    private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    fun parse(value: String?): Date? {
        if (value.isNullOrEmpty()) return null
        // The patterns run from most to least precise, because SimpleDateFormat.parse can match
        // just the start of the text. If "yyyy-MM-dd" came first, it would accept a full timestamp
        // and drop its time. Each try uses a fresh, strict UTC formatter. A ParseException moves
        // on to the next pattern, and text that matches no pattern gives null.
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.isLenient = false
            try {
                return format.parse(value)
            } catch (e: ParseException) {
            }
        }
        return null
    }
}
