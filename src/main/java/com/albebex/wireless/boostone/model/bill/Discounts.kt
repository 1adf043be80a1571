/*
 * Groups a discount total with its per-type breakdown list; both are required.
 */
package com.albebex.wireless.boostone.model.bill

import com.albebex.wireless.boostone.dataremote.model.AmountJson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Discounts(
    val total: AmountJson,
    val breakdown: List<DiscountBreakdown>
)
