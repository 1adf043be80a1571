/*
 * Holds one price breakdown of amounts and reasons; only productCost and taxAmount are required,
 * and every other field is null when its JSON name is absent or null.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Price(
        val productCost: Double,
        val taxAmount: Double,
        val promoAmount:Double?,
        val promoReason:String?,
        val taxRate:Double?,
        val percentage:Double?,
        val priceAdjustment:Double?,
        val discountAmount:Double?,
        val discountReason:String?,
        val monthlyTotal:Double?,
        val oneTimeCharges: Double?,
        val orderSubTotal: Double?,
        val orderTotal: Double?,
        val shipping: Double?
)
