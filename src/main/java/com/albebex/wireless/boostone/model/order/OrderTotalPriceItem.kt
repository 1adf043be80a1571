/*
 * Holds one order total-price entry; unitOfMeasure and price are required, while name, priceType,
 * recurringChargePeriod and freeTrial may be null.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderTotalPriceItem(
    val unitOfMeasure: String,
    val price: Price,
    val name: String?,
    val priceType: String?,
    val recurringChargePeriod: String?,
    val freeTrial: Boolean?,
)
