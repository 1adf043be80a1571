package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

/**
 * The body of a failed eligibility check, with an optional numeric rejection code.
 */
@JsonClass(generateAdapter = true)
data class EligibilityCheckFailure(
    val rejectionCode: Int?
)
