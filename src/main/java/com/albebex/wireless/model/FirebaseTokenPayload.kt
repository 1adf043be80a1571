/*
 * Holds iat, exp and uid, none of which may be null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FirebaseTokenPayload(
    val iat: Long,
    val exp: Long,
    val uid: String
)
