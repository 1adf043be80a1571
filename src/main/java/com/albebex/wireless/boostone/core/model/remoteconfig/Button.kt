/*
 * Pairs a non-null action string with a non-null title.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    val action: String,
    val title: String
)
