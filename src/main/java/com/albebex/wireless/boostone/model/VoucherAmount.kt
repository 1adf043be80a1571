/*
 * Pairs a numeric amount with its unit string, each with a default.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherAmount(
    val unit: String = "",
    val amount: Double = 0.0,
)
