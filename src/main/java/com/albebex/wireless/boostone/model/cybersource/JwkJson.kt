/*
 * Holder for the required strings e, n and kid that JwkJsonJsonAdapter reads and writes.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JwkJson(
    val e: String,
    val n: String,
    val kid: String,
)
