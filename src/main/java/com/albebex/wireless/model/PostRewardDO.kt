/*
 * Holds a reward record whose eight fields are all required and non-null, and which is read from
 * and written to JSON by the generated Moshi adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostRewardDO(val action: String,
                   val altRefNum: String,
                   val amount: Int,
                   val expiresAt: String,
                   val id: String,
                   val signature: String,
                   val tenant: String,
                   val type: String)
