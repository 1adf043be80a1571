package com.albebex.wireless.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeFormatter {
    fun toDate(date: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // The pattern has no zone field, so timestamps are read as UTC.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(date)!!
    }
}
