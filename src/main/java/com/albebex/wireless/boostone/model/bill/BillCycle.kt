/*
 * Start and end of one billing cycle, each optional text.
 */
package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillCycle(
    val endDate: String?,
    val startDate: String?,
)
