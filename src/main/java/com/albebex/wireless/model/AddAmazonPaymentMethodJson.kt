package com.albebex.wireless.model

import yc.r_2

@r_2(generateAdapter = true)
class AddAmazonPaymentMethodJson(
    val name: String,
    val description: String,
    val amazonDetails: AmazonPaymentMethodDescriptionJson,
    val paymentMethodType: String = "amazonPay"
)
