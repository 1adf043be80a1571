/*
 * Carries a redeem-points request; appuserid is the only non-null field, and parsing fails without
 * it.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RedeemPointsRequestTO(
    var accountNumber: String?,
    var appuserid: String,
    var user_type: String?,
    var phone_number: String?,
    var redeem_point: Int?,
    var redeem_amount: Float?
)
