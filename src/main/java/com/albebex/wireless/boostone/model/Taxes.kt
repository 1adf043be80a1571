/*
 * Holds a list of tax items and their total, both required and non-nullable.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

import com.albebex.wireless.boostone.dataremote.model.AmountJson

@JsonClass(generateAdapter = true)
data class Taxes(
	val breakdown: List<TaxBreakdown>,
	val total: AmountJson
)
