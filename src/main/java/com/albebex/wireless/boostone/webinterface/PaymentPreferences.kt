package com.albebex.wireless.boostone.webinterface

import moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentPreferences(
    val paymentDescriptor: String
)
