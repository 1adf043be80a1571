/*
 * Holds the eligible and saved payment method lists, with tenant and id, as parsed from one JSON
 * object.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentMethodsJson(
    val eligibleMethods: List<EligiblePaymentMethodJson>,
    val savedPaymentMethods: List<PaymentMethodEntity>,
    val tenant: String,
    val id: String
)
