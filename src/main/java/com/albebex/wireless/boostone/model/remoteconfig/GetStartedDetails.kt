/*
 * Moshi-generated model whose JSON keys name the labels by position, top and bottom, instead of by
 * the sign-in and join-us property names.
 */
package com.albebex.wireless.boostone.model.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetStartedDetails(
    @Json(name = "top_button_label")
    val signInButton: String,
    @Json(name = "bottom_button_label")
    val joinUsButton: String
)
