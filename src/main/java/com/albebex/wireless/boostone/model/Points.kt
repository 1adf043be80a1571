/*
 * Holds a points total read from "totalpoints", with id defaulting to 0 when absent.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Points(
  val id: Int = 0,
  @Json(
    name = "totalpoints"
  )
  val totalPoints: Int
)
