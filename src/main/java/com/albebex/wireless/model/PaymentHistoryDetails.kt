/*
 * Holds a payment-history detail record with every field nullable, classified as a payment or a
 * charge by its type string.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentHistoryDetails(
    val amount: Amount?,
    val date: String?,
    val details: SubtotalBreakdown?,
    val id: String?,
    val links: Links?,
    val name: String?,
    val status: String?,
    val type: String?
){
    /**
     * Both flags are set once at construction, so a null or any other type value leaves both
     * false.
     */
    val isPayment: Boolean = type == "PAYMENT"
    val isCharge: Boolean = type == "CHARGE"
}
