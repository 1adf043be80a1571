package utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateUtils {
    /** A "yyyy-MM-dd" date as "MMM d, yyyy" ([withYear]) or "MMM d"; the text as it is when it isn't one. */
    fun formatDate(date: String?, withYear: Boolean): String {
        val parsed = runCatching { LocalDate.parse(date.orEmpty().take(10)) }.getOrNull() ?: return date.orEmpty()
        return parsed.format(DateTimeFormatter.ofPattern(if (withYear) "MMM d, yyyy" else "MMM d", Locale.US))
    }
}
