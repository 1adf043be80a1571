/*
 * Shares one formatter that writes timestamps as UTC, with milliseconds; the 'Z' is literal text,
 * so the UTC zone must stay set.
 */
package C6

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object LogFormat {
    val logDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
