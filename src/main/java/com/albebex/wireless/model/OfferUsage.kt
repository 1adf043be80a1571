/*
 * Mutable usage counts for an offer, all nullable, converted by OfferUsageJsonAdapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferUsage(
        var id: String?,
        var remaining: String?,
        var used: String?,
        var totalavaiable: Int?,
        var usedtoday: Int?
)
