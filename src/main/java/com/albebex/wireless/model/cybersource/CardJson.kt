/*
 * Carries five mutable string fields describing a card, each required when Moshi reads it.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardJson(
    var number: String,
    var expirationMonth: String,
    var expirationYear: String,
    var securityCode: String,
    var type: String,
)
