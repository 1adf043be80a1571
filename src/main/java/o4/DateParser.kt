package o4

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateParser {
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun parse(format: DateFormat, value: String?): Date? {
        if (value.isNullOrBlank()) return null
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }
}
