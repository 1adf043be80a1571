package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

/**
 * Holds one required self link string, which Moshi reads and writes as JSON.
 */
@JsonClass(generateAdapter = true)
data class Links(val self: String)
