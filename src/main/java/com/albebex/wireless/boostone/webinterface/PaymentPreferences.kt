/*
 * Holds one required payment descriptor string, serialized through a generated Moshi adapter.
 */
package com.albebex.wireless.boostone.webinterface

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentPreferences(
    val paymentDescriptor: String
)
