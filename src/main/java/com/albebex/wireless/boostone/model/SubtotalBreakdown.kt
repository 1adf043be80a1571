/*
 * Holds the parts of a subtotal, namely amount, surcharges, taxes, payment method and discounts,
 * any of which may be null.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

import com.albebex.wireless.boostone.dataremote.model.AmountJson

@JsonClass(generateAdapter = true)
data class SubtotalBreakdown(
	val subtotal: AmountJson?,
	val surcharges: Surcharges?,
	val taxes: Taxes?,
	val paymentMethod: PaymentMethodLastFour?,
	val discounts: List<DiscountDetailItem>?
)
