/*
 * A status and a message string, both required and mutable.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PINResponse(
    var status: String,
    var message: String,
)
