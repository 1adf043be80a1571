package com.albebex.wireless.model.challenges

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Class for a Challenge object
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Challenge(
    val currentStreak: Int = 0,
    val links: List<Link>?,
    val rewardAmount: Int = 0,
    val spinValues: List<Int>?,
    var status: String,
    val leaderboardStatus: String?,
    val streakRewardAmount: Int = 0,
    val targetStreak: Int?,
    val type: String,
    val rank: Int?,
    val startTime: String?,
    val endTime: String?,
    val nextStartTime: String?,
    val nextAvailable: String?,
    val totalLines: Int?,
    val lastRewardedAt: String?,
    val name: String?,
    val minimumPaymentAmount: Int?,
    val timesCompleted: Int?,
    val maxCompleted: Int?
) : Parcelable
