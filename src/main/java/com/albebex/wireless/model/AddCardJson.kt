/*
 * Holds six required String fields for a card, brand through tokenIssuer, with a Moshi-generated
 * adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddCardJson(
    val brand: String,
    val expirationDate: String,
    val lastFourDigits: String,
    val token: String,
    val tokenType: String,
    val tokenIssuer: String
)
