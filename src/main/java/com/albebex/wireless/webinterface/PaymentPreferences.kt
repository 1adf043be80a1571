/*
 * Holds one payment preference entry with a required descriptor string.
 */
package com.albebex.wireless.webinterface

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentPreferences(
    val paymentDescriptor: String
)
