/*
 * Holds one order-history entry with a required id, and copies its four fields in order into a
 * database entity.
 */
package com.albebex.wireless.boostone.model.order

import database.OrderHistoryItemEntity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderHistoryItemDI(
    val id: String,
    val date: String?,
    val price: Double?,
    val status: String?,
) {
    fun toDatabaseModel(): OrderHistoryItemEntity = OrderHistoryItemEntity(id, date, price, status)
}
