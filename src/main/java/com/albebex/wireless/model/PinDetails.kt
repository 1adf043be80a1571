/*
 * Holds a new PIN, its confirmation and a hint, serializable through Moshi.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PinDetails (
    val newPin: String,
    val confirmPin: String,
    val pinHint: String
)
