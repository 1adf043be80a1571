package common

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A card's expiry as the server sends it, "MM/yy". */
val expiryDateFormat: DateFormat = SimpleDateFormat("MM/yy", Locale.US)

fun parseDate(format: DateFormat, value: String?): Date? = util.DateParser.parse(format, value)
