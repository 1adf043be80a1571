/*
 * Immutable Moshi-serialized record of six required strings: a title, details text, and two button
 * labels, each with a redirect URL.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TerminatedAccountPopup(
    val bottomButtonLabel: String,
    val bottomButtonRedirectUrl: String,
    val terminatedAccountDetails: String,
    val terminatedAccountTitle: String,
    val topButtonRedirectUrl: String,
    val topButtonabel: String
)
