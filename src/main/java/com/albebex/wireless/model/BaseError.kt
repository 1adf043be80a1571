/*
 * Open Moshi-serializable error body with optional message and correlationId strings.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseError(
    val message: String?,
    val correlationId: String?
)
