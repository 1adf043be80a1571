/*
 * Holds required id and name strings plus a non-null list of Screen.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carrier(
    val id: String,
    val name: String,
    val screens: List<Screen>
)
