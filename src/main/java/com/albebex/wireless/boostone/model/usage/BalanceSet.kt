/*
 * Holds a nullable network name with its nullable list of usage balances.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BalanceSet(
    val network: String?,
    val balances: List<DataUsageBalance>?,
)
