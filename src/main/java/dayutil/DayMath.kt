package dayutil

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DayMath {
    fun toDay(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    fun daysBetween(start: Calendar?, end: Calendar?): Int? {
        if (start == null || end == null) return null
        // Rounds, so 23- or 25-hour days across a clock change still count as one day.
        return Math.round((end.timeInMillis - start.timeInMillis).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }
}
