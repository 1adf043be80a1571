package com.albebex.wireless.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The expiry getter uses the current clock on every read, so repeated reads return later times.
 */
@JsonClass(generateAdapter = true)
data class Token(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "token_type") val tokenType: String
) {
    /**
     * Expiration time in epoch seconds, placed 60 seconds before the actual expiry.
     */
    val expiresAtTimestampSec: Long
        get() = System.currentTimeMillis() / 1000 + (expiresIn - 60)
}
