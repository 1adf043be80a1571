/*
 * Moshi-parsed voucher patch reply; every field is nullable, and both error fields are mutable.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchVoucherResponse(
    val id: String?,
    val amount: VoucherAmount?,
    var errorCode: Int?,
    var errorMessage: String?
)
