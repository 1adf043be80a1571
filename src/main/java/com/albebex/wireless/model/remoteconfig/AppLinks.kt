/*
 * A link entry with a required id and label and two nullable URLs.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppLinks(
    var id: String,
    val linkLabel: String,
    val redirectUrl: String?,
    val imageUrl: String?,
)
