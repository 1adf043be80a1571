package com.albebex.wireless.webinterface

import yc.r_2

@r_2(generateAdapter = true)
class PaymentPreferences(
    val paymentDescriptor: String
)
