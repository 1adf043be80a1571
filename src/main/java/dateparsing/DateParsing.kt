/*
 * Parses server timestamps by trying fixed patterns in order.
 */
package dateparsing

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val deadlineDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

/**
 * Tried in order: milliseconds with a zone, seconds with a zone, then no zone at all.
 */
private val apiPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss")

fun parseDateWithFormat(format: DateFormat, value: String?): Date? = util.DateParser.parse(format, value)

fun parseDate(value: String?): Date? {
    for (pattern in apiPatterns) {
        // A new format is built for each pattern and set to UTC, so a value with no zone is read
        // as UTC.
        val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        parseDateWithFormat(format, value)?.let { return it }
    }
    return null
}
