/*
 * Carries the last four digits of a payment method as a required string.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodLastFour(
    val lastFourDigits: String
)
