/*
 * Holds a name, description and amazonDetails, with paymentMethodType defaulting to "amazonPay",
 * and has a Moshi-generated adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddAmazonPaymentMethodJson(
    val name: String,
    val description: String,
    val amazonDetails: AmazonPaymentMethodDescriptionJson,
    val paymentMethodType: String = "amazonPay"
)
