/*
 * Wraps one required card object; Moshi builds its adapter from the JsonClass annotation.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInformationJson(
    val card: CardJson
)
