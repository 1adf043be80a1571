package com.albebex.wireless.model

import json.JsonClass

@JsonClass(generateAdapter = true)
class PostChallengePopupTO(
    val altRefNum: String,
    val badgeId: Int
)
