/*
 * Carries one payment read from JSON, where only type is required and the other three may be null.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass
import com.albebex.wireless.boostone.dataremote.model.AmountJson

@JsonClass(generateAdapter = true)
class Payment(
        val type: String,
        val subType: String?,
        val lastFourCC: String?,
        val paymentAmount: AmountJson?
)
