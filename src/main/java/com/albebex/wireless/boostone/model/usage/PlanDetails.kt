package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonClass

/**
 * The [PlanDetails] class holds the user's plan information.
 */
@JsonClass(generateAdapter = true)
data class PlanDetails(
    val businessId: String?,
    val totalData: String?,
    val productTypeClassification: String?,
    val name: String?,
)
