package validation

import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** Checks of the legacy add-card form. */
object CardValidator {

    /** Whether [expiry] (MM/yy) is a month that has not ended yet; null when it is no such date. */
    fun isExpiryValid(expiry: String): Boolean? =
        runCatching { YearMonth.parse(expiry, DateTimeFormatter.ofPattern("MM/yy")) }.getOrNull()?.let { !it.isBefore(YearMonth.now()) }
}
