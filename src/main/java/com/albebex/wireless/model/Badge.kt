package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(
    val badgeId: Int,
    val type: String,
    val badgeType: String,
    val description: String,
    val unlocked: Boolean,
    val currentCount: Int,
    val totalNeededCount: Int,
    val awardedDate: String?,
    val awardedPoints: Int?
)
