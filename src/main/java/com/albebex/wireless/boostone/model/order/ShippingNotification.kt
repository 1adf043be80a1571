/*
 * Holds one shipment notice decoded by a Moshi-generated adapter, keeping the status and estimated
 * ship date as the received strings and deriving typed values from them on every access. The
 * cancellation check combines item availability with the position of the status in the enum.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import util.DateParser

import java.util.Date

@JsonClass(generateAdapter = true)
data class ShippingNotification(
    val id: String?,
    val shipDate: String?,
    val carrier: String?,
    @Json(name = "estimatedShipDate") val rawEstimatedShipDate: String?,
    val trackingNumber: String?,
    val sku: String?,
    val groupId: String?,
    val trackingURL: String?,
    @Json(name = "status") val rawStatus: String?,
    val itemAvailability: String?,
) {
    /**
     * Recomputed through DateParser on each read; nothing is cached.
     */
    val estimatedShipDate: Date?
        get() = DateParser.parse(rawEstimatedShipDate)

    // Falls back to PROCESSING when the raw status matches no known value.
    val status: ShippingStatus
        get() = ShippingStatus.entries.find {
            // Enum names are matched case-insensitively, so "shipped" gives SHIPPED; a null raw
            // status matches nothing and takes the fallback.
            it.name.equals(rawStatus, ignoreCase = true)
        } ?: ShippingStatus.PROCESSING

    fun isBackOrder(): Boolean = "backorder".equals(itemAvailability, ignoreCase = true)

    /**
     * This depends on enum declaration order: only PROCESSING and RECEIVED are at or below
     * RECEIVED, so a preorder item whose status is PENDING is not cancellable.
     */
    fun isCancellable(): Boolean =
            (isPreOrder() || isBackOrder()) && status <= ShippingStatus.RECEIVED

    fun isPreOrder(): Boolean = "preorder".equals(itemAvailability, ignoreCase = true)

    /**
     * Declaration order matters because isCancellable compares statuses by ordinal; adding a
     * constant before RECEIVED changes which statuses pass.
     */
    enum class ShippingStatus {
        PROCESSING,
        RECEIVED,
        PENDING,
        SHIPPED,
        DELIVERED,
        CANCELLED,
    }
}
