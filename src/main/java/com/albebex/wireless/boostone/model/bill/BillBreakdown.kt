/*
 * Holds one bill item's identifier with its amount, both required in JSON.
 */
package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.JsonClass

import com.albebex.wireless.boostone.dataremote.model.AmountJson

@JsonClass(generateAdapter = true)
data class BillBreakdown(
    val amount: AmountJson,
    val billItemId: String
)
