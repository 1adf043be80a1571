/*
 * Holds a payment method's type, nested card details and postal code for JSON conversion with
 * Moshi.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddPaymentMethodJson(
    val paymentMethodType: String,
    val cardDetails: AddCardJson,
    val postalCode: String
)
