/*
 * A title with a list of AppLinks; both properties have defaults, allowing no-argument
 * construction.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsSection(
    val appLinksList: List<AppLinks> = listOf(),
    val title: String = "",
)
