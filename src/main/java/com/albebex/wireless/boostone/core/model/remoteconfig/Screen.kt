/*
 * Holds a required title, subtitle and field list, plus nullable buttons, info and adobeName.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Screen (
    val title: String,
    val subtitle: String,
    val fields: List<Field>,
    val buttons: List<Button>?,
    val info: String?,
    val adobeName: String?
)
