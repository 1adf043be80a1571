/*
 * Moshi-serializable holder of two required strings, token and lastFourDigits.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AmazonPaymentMethodDescriptionJson(
    val token: String,
    val lastFourDigits: String
)
