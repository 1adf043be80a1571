/*
 * Holds one invoice read from JSON and derives a Date from its pay date string.
 */
package com.albebex.wireless.app_infinite.model.invoice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Invoice(
    val invoiceId: String,
    val payDate: String,
    val subtotal: Double,
) {
    /**
     * Left out of JSON; the date is parsed on first read and then reused.
     */
    @Json(ignore = true)
    val dateParsed: Date by lazy { payDate.parseToDate(Constants.dateFormatJsonPrecise) }
}
