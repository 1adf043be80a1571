package orders

import com.albebex.wireless.boostone.model.order.OrderDetailsDI

/**
 * An order as its details screen shows it: [items] with their prices, [subtotal], [discount] and [total];
 * a device order with a trade-in also has its [shipment] (items, credit and what is due).
 */
class OrderDetails(
    val id: String,
    val status: String,
    val date: String?,
    val items: List<OrderItem>,
    val subtotal: Double?,
    val discount: Double?,
    val total: Double?,
    val shipment: OrderShipment? = null,
) {
    companion object {
        fun from(order: OrderDetailsDI): OrderDetails {
            val price = order.orderTotalPrice?.firstOrNull()?.price
            return OrderDetails(
                id = order.id,
                status = order.status,
                date = order.requestedStartDate,
                items = order.productOrderItem.orEmpty().map { item ->
                    OrderItem(item.itemDetails.orEmpty().map { OrderProduct(it.name, it.cost) }, item.actionEffectiveDate)
                },
                subtotal = price?.orderSubTotal,
                discount = price?.discountAmount,
                total = price?.orderTotal,
            )
        }
    }
}

/** One item of an order: its [products] and the [date] it takes effect. */
class OrderItem(val products: List<OrderProduct>, val date: String?)

/** A product of an order item. */
class OrderProduct(val name: String?, val price: Double?)

/** The shipment of a device order: its [items], [subtotal], the trade-in [credit] and the [total] due. */
class OrderShipment(val items: List<ShipmentLineItem>, val subtotal: Double?, val credit: Double, val total: Double?)

/** An item of a shipment, with the dates it ships and arrives. */
class ShipmentLineItem(val name: String?, val shipDate: String?, val deliveryDate: String?, val price: Double?)
