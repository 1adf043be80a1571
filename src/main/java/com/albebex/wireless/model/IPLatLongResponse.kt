package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

/**
 * Represents IP LatLong Response Body
 */

@JsonClass(generateAdapter = true)
data class IPLatLongResponse(
    var accuracy: Double?,
    var location: Location?,
)
