/*
 * Pairs a payment information object with an order information object, both required.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CybersourceDataJson(
    val paymentInformation: PaymentInformationJson,
    val orderInformation: OrderInformationJson,
)
