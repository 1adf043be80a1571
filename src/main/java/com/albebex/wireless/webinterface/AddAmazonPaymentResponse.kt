package com.albebex.wireless.webinterface

import yc.r_2

@r_2(generateAdapter = true)
class AddAmazonPaymentResponse(
        val statusDetails: StatusDetails,
        val chargePermissionId: String?,
        val paymentPreferences: List<PaymentPreferences>?
)
