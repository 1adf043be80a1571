/*
 * Wraps one required postal code string as a JSON object for Moshi.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BillToJson(
    val postalCode: String,
)
