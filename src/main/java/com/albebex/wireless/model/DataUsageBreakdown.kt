/*
 * Holds one optional breakdown entry and derives numeric amounts and usage-category flags from it.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataUsageBreakdown(
    val source: String?,
    val sourceType: String?,
    val usageType: String?,
    val endsOn: String?,
    val total: Amount?,
    val used: Amount?,
    val remaining: Amount?
) {
    /**
     * A missing total reads as 0.0, so hasQuota is false for it.
     */
    val totalValue: Double
        get() = total?.value ?: 0.0

    val usedValue: Double
        get() = used?.value ?: 0.0

    val remainingValue: Double
        get() = remaining?.value ?: 0.0

    val hasQuota: Boolean
        get() = totalValue > 0.0

    /**
     * Any usageType other than "dataIr", including null, counts as domestic; the hotspot flags
     * below follow the same rule with "hotspotIr".
     */
    val isDomesticData: Boolean
        get() = usageType != "dataIr"

    val isIntRoamingData: Boolean
        get() = usageType == "dataIr"

    val isDomesticHotspot: Boolean
        get() = usageType != "hotspotIr"

    val isIntRoamingHotspot: Boolean
        get() = usageType == "hotspotIr"
}
