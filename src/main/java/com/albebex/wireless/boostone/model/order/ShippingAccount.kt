/*
 * Holds an order's shipping contact and ship-to address as nullable strings, so missing JSON keys
 * give null, and Moshi generates its adapter from the annotation.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAccount(
    val shippingContactLast: String?,
    val shippingContactFirst: String?,
    val shippingContactPhone: String?,
    val shippingContactEmail:String?,
    val shippingAddressId: String?,
    val shipToAddress1:String?,
    val shipToCity: String?,
    val shipToState: String?,
    val shipToZip: String?,
    val shipToCountry: String?,
    val shipmentMethod: String?
)
