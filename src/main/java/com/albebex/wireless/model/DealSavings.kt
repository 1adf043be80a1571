/*
 * Savings summary with a list of used offers, serialized through DealSavingsJsonAdapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealSavings(
    var totalsavings: String?,
    var usedoffers: List<UsedOffer>?,
    var usedoffersocunt: String?
)
