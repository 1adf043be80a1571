/*
 * Holds one payment-history entry read from JSON; dateParsed turns the date string into a Date on
 * first access and is never serialized.
 */
package com.albebex.wireless.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PaymentHistory(
    val id: String,
    val amount: Amount,
    val date: String,
    val links: Links,
    val name: String,
    val status: String,
) {
    @Json(ignore = true)
    val dateParsed: Date by lazy { DateTimeFormatter().toDate(date) }
}
