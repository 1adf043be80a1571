/*
 * Holds a merchant offer listing: location and offer totals, a count label, merchant results and
 * subcategories, each with a default.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantOffers(
    var totalLocationCount: Int = 0,
    var totalOfferCount: Int = 0,
    var countOfOffersLabel: String = "",
    var merchantResults: List<MerchantResult> = listOf(),
    var subCategories: List<CategoryItem> = listOf()
)
