/*
 * Pairs a list of TaxBreakdown entries with one non-null total Amount.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Surcharges(
    val breakdown: List<TaxBreakdown>,
    val total: Amount
)
