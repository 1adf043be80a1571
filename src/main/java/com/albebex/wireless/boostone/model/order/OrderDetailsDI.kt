/*
 * Holds an order's details as parsed from JSON and flattens them into a database entity.
 * Conversion reads only the first element of the price, payment and shipping-notification lists.
 * It replaces null item and notification lists with empty ones, so the entity never receives null
 * for those two lists.
 */
package com.albebex.wireless.boostone.model.order

import database.OrderDetailsEntity

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; id and status are non-null, so JSON lacking them fails to parse.
 */
@JsonClass(generateAdapter = true)
class OrderDetailsDI(
    val id: String,
    val status: String,
    val statusDetail: String?,
    val channel: String?,
    val shippingNotifications: List<ShippingNotification>?,
    val externalId: String?,
    val requestedStartDate: String?,
    val orderTotalPrice: List<OrderTotalPriceItem>?,
    val payment: List<Payment>?,
    val shippingAccount: ShippingAccount?,
    val billingAccount: BillingAccount?,
    val productOrderItem: List<ProductOrderItem>?,
) {
    /**
     * A null or empty source list yields null fields, e.g. orderTotalPrice = [] gives null total,
     * discount, tax and productCost.
     */
    fun toDataBaseModel(): OrderDetailsEntity {
        return OrderDetailsEntity(
            id = id,
            status = status,
            channel = channel,
            requestedStartDate = requestedStartDate,
            total = orderTotalPrice?.firstOrNull()?.price?.orderTotal,
            paymentLastDigits = payment?.firstOrNull()?.lastFourCC,
            paymentBrand = payment?.firstOrNull()?.subType,
            billingAccount = billingAccount,
            shippingAddress = shippingAccount,
            productOrderItems = productOrderItem ?: emptyList(),
            lastDiscountAmount = orderTotalPrice?.firstOrNull()?.price?.discountAmount,
            lastTaxAmount = orderTotalPrice?.firstOrNull()?.price?.taxAmount,
            productCost =
                orderTotalPrice?.firstOrNull()?.price?.let {
                    // One-time charges win; shipping is used only when they are null.
                    it.oneTimeCharges ?: it.shipping
                },
            shippingNotifications = shippingNotifications ?: emptyList(),
            rawEstimatedShipDate = shippingNotifications?.firstOrNull()?.rawEstimatedShipDate,
        )
    }
}
