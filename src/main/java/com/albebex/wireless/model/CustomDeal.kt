/*
 * Holds one deal's optional fields; @JsonClass has Moshi pair it with CustomDealJsonAdapter, so
 * property names serve as JSON keys.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomDeal(
    var expiretime: Long?,
    var fine_print: String?,
    var merchantName: String?,
    var logoPath: String?,
    var offerTextLong : String?,
    var offerTextShort : String?,
    var promocode: String?,
    var voucherimage: String?
)
