/*
 * Declares a recommended addon for Moshi code generation: imageUrl and daysRemainingToPurchase may
 * be null, price is a plain Int, and subscriptionId defaults to empty.
 */
package com.albebex.wireless.model.addons

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedAddon(
    val businessId: String,
    val name: String,
    val displayName: String,
    val productType: String,
    val shortDescription: String,
    val longDescription: String,
    val imageUrl: String?,
    val price: Int,
    val daysRemainingToPurchase: Int?,
    val subscriptionId: String = ""
)
