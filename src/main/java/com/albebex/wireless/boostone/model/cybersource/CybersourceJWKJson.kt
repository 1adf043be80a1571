/*
 * Declares a JSON-serialisable holder for one string, encodedJWK.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CybersourceJWKJson(val encodedJWK: String)
