package common

import java.text.SimpleDateFormat
import java.util.Locale
import util.DateParser

/** Texts of dates shown on the screens. */
object TextFormats {
    /** "Dec 1, 2026 - Dec 5, 2026" from a range of server dates ("2026-12-01 - 2026-12-05"); null without one. */
    fun formatDateRange(range: String?): String? {
        if (range.isNullOrBlank()) return null
        val format = SimpleDateFormat("MMM d, yyyy", Locale.US)
        return range.split(" - ").joinToString(" - ") { part -> DateParser.parse(part)?.let(format::format) ?: part }
    }
}
