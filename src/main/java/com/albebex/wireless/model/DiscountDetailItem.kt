/*
 * Discount entry; id, type and amount each may be null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountDetailItem(
    val id: String?,
    val type: String?,
    val amount: Amount?
)
