/*
 * Holds a named Amazon payment method; paymentMethodType falls back to "amazonPay" when not given.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddAmazonPaymentMethodDO(
    val name: String,
    val description: String,
    val amazonDetails: AmazonPaymentMethodDescription,
    val paymentMethodType: String = "amazonPay"
)
