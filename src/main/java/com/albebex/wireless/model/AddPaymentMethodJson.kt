package com.albebex.wireless.model

import yc.r_2

@r_2(generateAdapter = true)
class AddPaymentMethodJson(
    val paymentMethodType: String,
    val cardDetails: AddCardJson,
    val postalCode: String
)
