/*
 * Moshi-serializable discount entry whose id, type and amount are all nullable.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

import com.albebex.wireless.boostone.dataremote.model.AmountJson

@JsonClass(generateAdapter = true)
data class DiscountDetailItem(
    val id: String?,
    val type: String?,
    val amount: AmountJson?)
