/*
 * Holds welcome-section strings read through a Moshi-generated adapter; only welcomeImageFile may
 * be absent or null.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelcomeSectionDetails(
    val welcomeImageFile: String?,
    val welcomeImageColor: String,
    val welcomeText: String,
    val welcomeTextColor: String,
    val customerGreeting: String
)
