package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AmazonPaymentMethodDescription(
    val token: String,
    val lastFourDigits: String
)
