/*
 * Describes a card payment method with its postal code and a default flag.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddPaymentMethodDO(
    val paymentMethodType: String,
    val cardDetails: AddCardDO,
    val postalCode: String,
    val isDefault: Boolean
)
