/*
 * Holds a report id, an optional name and its buckets. basePlanBucket returns the first bucket
 * whose isForBasePlan() is true, or null when none match or the list is empty.
 */
package com.albebex.wireless.model.usage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsageReport (
    val id: String,
    val name: String?,
    val buckets: List<UsageReportBucket>,
) {
    val basePlanBucket: UsageReportBucket?
        get() {
            buckets.forEach {
                if (it.isForBasePlan()) return it
            }
            return null
        }
}
