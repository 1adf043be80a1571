/*
 * Describes one usage allowance: total, remaining and used amounts, a validity period, and three
 * properties whose defaults the JSON adapter applies when their keys are absent. Derived getters
 * read through to Amount and PeriodJson and sort the type string into domestic or
 * international-roaming data and hotspot.
 */
package com.albebex.wireless.model.usage

import com.albebex.wireless.model.Amount
import com.albebex.wireless.model.PeriodJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsageBalance(
    val type: String,
    val unlimited: Boolean,
    val status: String,
    val total: Amount,
    val remaining: Amount,
    val used: Amount,
    val validFor: PeriodJson,
    var bucketType: String = "base_plan",
    var bucketStatus: String = "available",
    var subscriptionId: String = "",
) {
    val totalValue get() = total.value
    val remainingValue get() = remaining.value
    val usedValue get() = used.value
    /**
     * The unit comes from used alone; the units of total and remaining are not checked.
     */
    val unit get() = used.unit
    val endDateTime get() = validFor.endDateTime
    /**
     * False whenever totalValue is 0 or below.
     */
    val shouldShow get() = totalValue > 0

    val isDomesticData get() = type == "dataOnNet" || type == "dataDr"
    val isDomesticHotspot get() = type == "hotspotOnNet" || type == "hotspotDr"
    val isIntRoamingData get() = type == "dataIr"
    val isIntRoamingHotspot get() = type == "hotspotIr"

    val isDataOrHotspot
        get() =
            isDomesticData || isIntRoamingData || isDomesticHotspot || isIntRoamingHotspot
}
