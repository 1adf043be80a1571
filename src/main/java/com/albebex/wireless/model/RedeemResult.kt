/*
 * Holds the three optional parts of a redemption result, all nullable.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemResult (
    var coupon: Coupon?,
    var online: Online?,
    var customDeals: CustomDeal?
)
