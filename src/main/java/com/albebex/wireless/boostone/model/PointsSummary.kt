/*
 * Mutable points summary whose fields, the point entry list included, may all be null.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointsSummary(
    var EARNED:String?,
    var NEGATIVE:String?,
    var appuserid:String?,
    var pointlist:List<PointList>?,
    var totalpoints:Int?
)
