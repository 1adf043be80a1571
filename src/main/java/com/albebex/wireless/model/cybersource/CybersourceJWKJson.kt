/*
 * Wraps one required string field, encodedJWK, for Moshi JSON conversion.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CybersourceJWKJson(
    val encodedJWK: String,
)
