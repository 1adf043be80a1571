/*
 * Holds one usage bucket parsed from JSON and splits its data-or-hotspot balances into domestic
 * and international-roaming lists, keeping only those marked to show. Each of those balances is
 * stamped with the bucket's type and status when the bucket is built.
 */
package com.albebex.wireless.model.usage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsageReportBucket(
    val type: String,
    val status: String,
    val balances: List<UsageBalance>
) {

    val dataBalances = balances.filter { it.isDataOrHotspot }

    val domesticDataBalances = dataBalances.filter { it.isDomesticData && it.shouldShow }
    val domesticHotspotBalances = dataBalances.filter { it.isDomesticHotspot && it.shouldShow }

    val intRoamingDataBalances = dataBalances.filter { it.isIntRoamingData && it.shouldShow }
    val intRoamingHotspotBalances = dataBalances.filter { it.isIntRoamingHotspot && it.shouldShow }

    val hasDomesticHotspot
        get() = false

    val hasIntRoamingData
        get() = false

    val hasIntRoamingHotspot
        get() = false

    fun isForBasePlan() = (type == "base_plan")

    /**
     * This runs after the property initializers above it, so dataBalances is already filled. The
     * stamped objects are the same ones held in balances and in each filtered list.
     */
    init {
        dataBalances.forEach {
            it.bucketType = type
            it.bucketStatus = status
        }
    }
}
