/*
 * Pairs a discount type label with its amount; neither may be null.
 */
package com.albebex.wireless.boostone.model.bill

import com.albebex.wireless.boostone.dataremote.model.AmountJson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DiscountBreakdown(
    val type: String,
    val amount: AmountJson
)
