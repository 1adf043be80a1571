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
) {
    /** The badge's id as the badges screen keys its icons. */
    val id: String get() = badgeId.toString()

    /** The badge's name as shown under it. */
    val name: String get() = description

    /** 1 to 9: spin, video, offer-wall badges, each bronze, silver, gold; 0 for another badge. */
    val rank: Int
        get() {
            val kind = listOf("spin", "video", "offer-wall").indexOf(type)
            val level = listOf("bronze", "silver", "gold").indexOf(badgeType.lowercase())
            return if (kind < 0 || level < 0) 0 else kind * 3 + level + 1
        }
}
