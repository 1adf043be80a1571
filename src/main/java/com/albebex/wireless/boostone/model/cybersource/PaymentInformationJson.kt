/*
 * Data class holding one required CardJson under the "card" property, compared by value.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInformationJson(
    val card: CardJson,
)
