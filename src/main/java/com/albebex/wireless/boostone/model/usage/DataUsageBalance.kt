/*
 * Holds one usage balance. Its premiumData getter returns the first sub-balance whose
 * isPremiumData() is true, or null when the list is null or none match.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataUsageBalance(
    val balanceType: String?,
    val hotSpotEnabled: Boolean?,
    val subBalances: List<DataUsageSubBalance>?,
) {
    val premiumData: DataUsageSubBalance?
        get() = subBalances?.firstOrNull { it.isPremiumData() }
}
