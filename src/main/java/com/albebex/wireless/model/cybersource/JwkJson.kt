/*
 * Holds a JSON Web Key's e, n and kid strings, all required when Moshi reads it.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JwkJson(
    val e: String,
    val n: String,
    val kid: String
)
