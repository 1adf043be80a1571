package x7

import android.content.Context

/** The date format of the device's locale, set up by the legacy account screens when they open. */
object DateFormats {
    lateinit var dateFormat: java.text.DateFormat

    fun initialize(context: Context) {
        dateFormat = android.text.format.DateFormat.getDateFormat(context)
    }
}
