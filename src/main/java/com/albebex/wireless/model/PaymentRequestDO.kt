/*
 * Moshi-serialized request pairing an Amount with a payment method identifier, both required.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentRequestDO(
    val amount: Amount,
    val paymentMethodId: String
)
