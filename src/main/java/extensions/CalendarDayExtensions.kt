package extensions

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

fun Date.toCalendarDay(): Calendar = Calendar.getInstance().also {
    it.time = this
    it.set(Calendar.HOUR_OF_DAY, 0)
    it.set(Calendar.MINUTE, 0)
    it.set(Calendar.SECOND, 0)
    it.set(Calendar.MILLISECOND, 0)
}

fun Calendar?.daysUntil(other: Calendar?): Int? {
    if (this == null || other == null) return null
    val millis = other.timeInMillis - timeInMillis
    // Rounds, so 23- or 25-hour clock-change days count as one; negative if other is earlier.
    return Math.round(millis.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
}
