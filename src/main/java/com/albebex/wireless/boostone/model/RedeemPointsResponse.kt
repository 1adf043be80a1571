/*
 * Holds a redeem-points result: status fields plus redeemed points and dollar value, all nullable.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemPointsResponse(
    var statusCode: String?,
    var status: String?,
    var redeemedPoints: Int?,
    var redeemedDollorValue: Float?
)
