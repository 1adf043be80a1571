/*
 * Wraps the list of payment-history entries; isEmpty reports whether that list has no entries.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentHistoryList(
    val paymentHistory: List<PaymentHistory>
) {
    fun isEmpty() = paymentHistory.isEmpty()
}
