// Stand-in for the app's server (part of StubServer): each account's orders with their items, prices and totals
// (`GET /orders/{id}`), beside the order history that StubServer serves; cancelling a shipment that has not shipped
// (`POST /shipments/{id}/cancel`); each line's trade-in with its status and credit (`GET /tradein/{subscriptionId}`).
package stubserver

import com.albebex.wireless.boostone.model.order.ItemDetails
import com.albebex.wireless.boostone.model.order.OrderDetailsDI
import com.albebex.wireless.boostone.model.order.OrderHistoryItemDI
import com.albebex.wireless.boostone.model.order.OrderTotalPriceItem
import com.albebex.wireless.boostone.model.order.Price
import com.albebex.wireless.boostone.model.order.ProductOrderItem
import com.albebex.wireless.boostone.model.shipment.Shipment
import com.albebex.wireless.boostone.model.tradein.TradeInDetails

/** One item of an order: its [name], [price] and the [date] it takes effect. */
data class OrderItem(val name: String, val price: Double, val date: String? = null)

/**
 * Places order [id] of [accountId] on [date] with [items]: the subtotal is the items' prices, the total the subtotal
 * less [discount] plus [tax]. The order joins the account's history (`GET /orders`) and its details.
 */
fun StubServer.placeOrder(
    accountId: String,
    id: String,
    date: String,
    status: String,
    items: List<OrderItem>,
    discount: Double = 0.0,
    tax: Double = 0.0,
): OrderDetailsDI {
    val subtotal = items.sumOf { it.price }
    val total = subtotal - discount + tax
    val price = Price(subtotal, tax, null, null, null, null, null, discount, null, null, null, subtotal, total, null)
    val details = OrderDetailsDI(
        id = id, status = status, statusDetail = null, channel = "app", shippingNotifications = null, externalId = null,
        requestedStartDate = date, orderTotalPrice = listOf(OrderTotalPriceItem("USD", price, "total", "oneTime", null, null)),
        payment = null, shippingAccount = null, billingAccount = null,
        productOrderItem = items.mapIndexed { index, item ->
            ProductOrderItem(
                "$id-${index + 1}", null, null, null, null, "device", null,
                listOf(ItemDetails(item.name, null, item.price, null, 1)), "add", null, item.date,
            )
        },
    )
    val state = account(accountId)
    state.orderDetails[id] = details
    addOrder(accountId, OrderHistoryItemDI(id, date, total, status))
    return details
}

/** `GET /orders/{id}`: the details of one of the account's orders. */
internal fun StubServer.orderGet(path: String, state: StubServer.AccountState): StubServer.Reply? {
    if (!path.startsWith("/orders/")) return null
    val id = path.removePrefix("/orders/")
    val details = state.orderDetails[id] ?: return StubServer.Reply(404, errorBody("not_found", "No order $id"))
    return StubServer.Reply(200, moshi.adapter(OrderDetailsDI::class.java).toJson(details))
}

/** `POST /shipments/{id}/cancel`: a shipment still being processed is cancelled; one already shipped is refused. */
internal fun StubServer.cancelShipment(path: String, state: StubServer.AccountState): StubServer.Reply {
    val id = path.removePrefix("/shipments/").removeSuffix("/cancel")
    val shipment = state.shipments.firstOrNull { it.id == id }
        ?: return StubServer.Reply(404, errorBody("not_found", "No shipment $id"))
    if (!shipment.rawStatus.equals("PROCESSED", ignoreCase = true)) {
        return StubServer.Reply(409, errorBody("already_shipped", "This order has already shipped and can't be cancelled"))
    }
    val cancelled = shipment.copy(rawStatus = "CANCELLED")
    state.shipments[state.shipments.indexOf(shipment)] = cancelled
    return StubServer.Reply(200, moshi.adapter(Shipment::class.java).toJson(cancelled))
}

/** The trade-in of line [subscriptionId]: [device] traded in, its processing [status] and the [credit] it gives. */
fun StubServer.addTradeIn(accountId: String, subscriptionId: String, device: String, status: String, credit: Double): TradeInDetails {
    val tradeIn = TradeInDetails(
        subscriptionId, null, null, null, device, null, null, null, null, null, null, status, "eligible", null, null, null,
        null, null, credit, null,
    )
    account(accountId).tradeIns[subscriptionId] = tradeIn
    return tradeIn
}

/** `GET /tradein/{subscriptionId}`: the line's trade-in. */
internal fun StubServer.tradeInGet(path: String, state: StubServer.AccountState): StubServer.Reply? {
    if (!path.startsWith("/tradein/")) return null
    val id = path.removePrefix("/tradein/")
    val tradeIn = state.tradeIns[id] ?: return StubServer.Reply(404, errorBody("not_found", "No trade-in for $id"))
    return StubServer.Reply(200, moshi.adapter(TradeInDetails::class.java).toJson(tradeIn))
}
