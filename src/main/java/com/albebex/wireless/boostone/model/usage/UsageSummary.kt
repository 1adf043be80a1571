package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonClass

/**
 * The [UsageSummary] class holds the user's usage information, mapped via the [balanceSet].
 */
@JsonClass(generateAdapter = true)
class UsageSummary(
    val balanceSet: BalanceSet?
)
