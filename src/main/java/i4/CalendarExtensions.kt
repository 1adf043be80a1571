/*
 * Turns a Date into a Calendar for the default zone and locale.
 */
package i4

import java.util.Calendar
import java.util.Date

fun Date.toCalendar(): Calendar = Calendar.getInstance().also { it.time = this }
