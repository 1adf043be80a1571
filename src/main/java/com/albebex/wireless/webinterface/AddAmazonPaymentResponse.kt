/*
 * Holds a payment response: required status details, an optional permission id and optional
 * preferences.
 */
package com.albebex.wireless.webinterface

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddAmazonPaymentResponse(
        val statusDetails: StatusDetails,
        val chargePermissionId: String?,
        val paymentPreferences: List<PaymentPreferences>?
)
