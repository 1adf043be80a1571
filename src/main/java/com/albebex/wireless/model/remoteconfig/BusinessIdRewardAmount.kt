/*
 * Pairs a plan business id with an integer reward amount; both are required.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessIdRewardAmount(
    var planBusinessId: String,
    var rewardAmount: Int,
)
