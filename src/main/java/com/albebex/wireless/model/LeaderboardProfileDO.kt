/*
 * Holds three nullable profile strings; Moshi generates its JSON adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaderboardProfileDO(
    var altRefNum: String?,
    var username: String?,
    var avatar: String?
)
