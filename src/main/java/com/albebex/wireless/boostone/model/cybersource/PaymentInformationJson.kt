package com.albebex.wireless.boostone.model.cybersource

import Qd.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInformationJson(
    val card: CardJson,
)
