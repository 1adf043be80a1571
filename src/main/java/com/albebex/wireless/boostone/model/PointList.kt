/*
 * Holds one points event from JSON, with every field kept as nullable text, including times and
 * rewards.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at build time instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class PointList(
    var eventname:String?,
    var eventtype:String?,
    var inserttime:String?,
    var provider:String?,
    var rewards:String?,
    var timeformatted:String?,
    var timestamp:String?
)
