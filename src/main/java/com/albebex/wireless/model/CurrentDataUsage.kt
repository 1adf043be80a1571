/*
 * Holds optional usage fields: type, endsOn, three amounts and a list of breakdown entries.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentDataUsage(
    val type: String?,
    val endsOn: String?,
    val total: Amount?,
    val used: Amount?,
    val remaining: Amount?,
    val breakdown: List<DataUsageBreakdown>?
)
