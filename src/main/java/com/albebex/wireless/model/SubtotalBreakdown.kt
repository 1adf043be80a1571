/*
 * A subtotal together with its surcharges, taxes, payment method and discounts, all optional,
 * which can be converted to and from JSON.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubtotalBreakdown(
    val subtotal: Amount?,
    val surcharges: Surcharges?,
    val taxes: Taxes?,
    val paymentMethod: PaymentMethodLastFour?,
    val discounts: List<DiscountDetailItem>?
)
