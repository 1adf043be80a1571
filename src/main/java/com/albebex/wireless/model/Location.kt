/*
 * Holds an optional latitude and longitude pair; Moshi generates its adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    var lat: Double?,
    var lng: Double?
)
