/*
 * Holds one order item read from JSON. Every field is nullable, so a missing or null key gives
 * null, and Moshi's annotation requests a generated adapter.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOrderItem(
    val id: String?,
    val source: String?,
    val parentId: String?,
    val groupId: String?,
    val orderItemId: String?,
    val productType: String?,
    val itemCharacteristics: List<ItemCharacteristic>?,
    val itemDetails: List<ItemDetails>?,
    val action: String?,
    val type: String?,
    val actionEffectiveDate: String?
)
