/*
 * Carries an alternate reference string and an integer badge id.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostChallengePopupTO(
    val altRefNum: String,
    val badgeId: Int
)
