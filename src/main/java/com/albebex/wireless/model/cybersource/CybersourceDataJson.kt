package com.albebex.wireless.model.cybersource

import yc.JsonClass

@JsonClass(generateAdapter = true)
class CybersourceDataJson(
    val paymentInformation: PaymentInformationJson,
    val orderInformation: OrderInformationJson,
)
