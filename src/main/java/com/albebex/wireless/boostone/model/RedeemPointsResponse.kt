package com.albebex.wireless.boostone.model

import Qd.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemPointsResponse(
    var statusCode: String?,
    var status: String?,
    var redeemedPoints: Int?,
    var redeemedDollorValue: Float?
)
