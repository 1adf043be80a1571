/*
 * Parses server date strings by trying fixed UTC patterns in turn, returning null when none fits;
 * the object also holds an insets helper.
 */
package util

import android.view.View
import common.applyWindowInsets
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateParser {
    /** Pads a screen's root by the system bars. */
    fun applyInsets(view: View) = view.applyWindowInsets()

    /**
     * DateFormat.parse may ignore trailing text, so a shorter pattern would accept longer strings
     * while dropping fields; the most detailed pattern comes first.
     */
    private val utcPatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSX",
        "yyyy-MM-dd'T'HH:mm:ssX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd"
    )

    fun parse(value: String?): Date? {
        if (value.isNullOrBlank()) return null
        // Each attempt builds a new SimpleDateFormat, so no instance is shared; the first non-null
        // parse wins.
        return utcPatterns.firstNotNullOfOrNull { pattern ->
            parse(SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }, value)
        }
    }

    /** The date [value] gives in [format]; null when it gives none. */
    fun parse(format: DateFormat, value: String?): Date? {
        if (value.isNullOrBlank()) return null
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            // Only ParseException maps to null; other exceptions from format still propagate.
            null
        }
    }
}
