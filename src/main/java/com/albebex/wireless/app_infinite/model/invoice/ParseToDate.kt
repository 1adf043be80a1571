/*
 * Parses the string with the given pattern in US locale; unparsable text throws ParseException.
 */
package com.albebex.wireless.app_infinite.model.invoice

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.parseToDate(pattern: String): Date = SimpleDateFormat(pattern, Locale.US).parse(this)!!
