/*
 * Holds one payment history entry as parsed from JSON, with every field optional.
 */
package com.albebex.wireless.boostone.model

import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.dataremote.model.LinksJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentHistoryDetails(
    val amount: AmountJson?,
    val date: String?,
    val details: SubtotalBreakdown?,
    val id: String?,
    val links: LinksJson?,
    val name: String?,
    val status: String?,
    val type: String?
) {
    /**
     * These are exact, case-sensitive matches on type, so a null or any other type leaves both
     * false.
     */
    val isPayment: Boolean = type == "PAYMENT"
    val isCharge : Boolean = type == "CHARGE"
}
