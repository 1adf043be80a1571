/*
 * Holds an optional bill cycle and optional current data usage.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentCycleDataUsage(
    val cycle: BillCycle?,
    val data: CurrentDataUsage?
)
