/*
 * A line item with every field nullable, so any subset of its JSON fields parses.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDetails(val name: String?, val product: Product?, val cost: Double?, val tax: Double?, val quantity: Int?)
