/*
 * Names one tax and its Amount, and both fields are required and non-null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxBreakdown(
    val amount: Amount,
    val name: String
)
