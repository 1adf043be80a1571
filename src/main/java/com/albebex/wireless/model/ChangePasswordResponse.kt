/*
 * Holds two required strings, message and status, with a generated Moshi adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordResponse(
        val message: String,
        val status: String
)
