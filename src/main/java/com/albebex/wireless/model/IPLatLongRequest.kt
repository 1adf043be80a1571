package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

/**
 * Represents IP LatLong Request Body
 */

@JsonClass(generateAdapter = true)
data class IPLatLongRequest(val considerIp: Boolean = true)
