package util

import java.util.Calendar

/**
 * Midnight of the same day in the same time zone. The receiver is left unchanged.
 */
fun Calendar.toDate(): Calendar = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
