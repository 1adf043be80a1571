/*
 * Bundles the data object with a context string and an index that defaults to 0.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CybersourcePayloadJson(
    val data: CybersourceDataJson,
    val context: String,
    val index: Int = 0,
)
