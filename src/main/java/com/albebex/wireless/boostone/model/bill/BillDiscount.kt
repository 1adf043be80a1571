/*
 * Holds one discount as a type label and a numeric value.
 */
package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillDiscount(val type: String, val value: Double)
