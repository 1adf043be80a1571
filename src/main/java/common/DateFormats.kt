package common

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the screens. */
object DateFormats {
    /** The date a notification arrived, e.g. "Dec 3, 2026". */
    val notificationDateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
}
