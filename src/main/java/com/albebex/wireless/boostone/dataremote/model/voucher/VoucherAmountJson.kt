/*
 * Moshi-serialized pair of a unit string and an amount, both optional in JSON.
 */
package com.albebex.wireless.boostone.dataremote.model.voucher

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VoucherAmountJson(

    val unit : String = "",

    val amount : Double = 0.0,
)
