/*
 * Plain holder for one order's details, with only the equality, copy and toString that a data
 * class generates. id, status and both lists are never null; every other field may be.
 */
package database

import com.albebex.wireless.boostone.model.order.BillingAccount
import com.albebex.wireless.boostone.model.order.ProductOrderItem
import com.albebex.wireless.boostone.model.order.ShippingAccount
import com.albebex.wireless.boostone.model.order.ShippingNotification

data class OrderDetailsEntity(
    val id: String,
    val status: String,
    val channel: String?,
    val requestedStartDate: String?,
    val total: Double?,
    val paymentLastDigits: String?,
    val paymentBrand: String?,
    val billingAccount: BillingAccount?,
    val shippingAddress: ShippingAccount?,
    val productOrderItems: List<ProductOrderItem>,
    val lastDiscountAmount: Double?,
    val lastTaxAmount: Double?,
    val productCost: Double?,
    val shippingNotifications: List<ShippingNotification>,
    val rawEstimatedShipDate: String?
)
