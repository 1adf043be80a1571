package dates

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateParser {
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun parse(format: DateFormat, value: String?): Date? =
        value?.let { runCatching { format.parse(it) }.getOrNull() }

    val defaultFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun parseWithFormat(format: DateFormat, value: String?): Date? = parse(format, value)

    fun parseDate(value: String?): Date? =
        listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss").firstNotNullOfOrNull { pattern ->
            parse(SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }, value)
        }
}
