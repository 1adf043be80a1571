/*
 * A data class of six nullable string fields that Moshi generates a JSON adapter for.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
        var expiryDate: String?,

        var memberName: String?,

        var merchantName: String?,

        var redemptionDate: String?,

        var validationCode: String?,

        var voucher: String?
)
