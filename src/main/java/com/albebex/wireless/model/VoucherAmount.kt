/*
 * Pairs a unit label with an amount; both have defaults.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherAmount(
        val unit: String = "",
        val amount: Double = 0.0
                        )
