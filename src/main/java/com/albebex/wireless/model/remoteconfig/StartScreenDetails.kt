/*
 * Immutable Moshi-serialized record of six strings: a description, an optional second description,
 * and two labels, each paired with a redirect URL.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartScreenDetails(
    val get_started_description: String,
    val get_free_service_description: String?,
    val top_button_label: String,
    val top_button_redirectUrl: String,
    val bottom_button_label: String,
    val bottom_button_redirectUrl: String
)
