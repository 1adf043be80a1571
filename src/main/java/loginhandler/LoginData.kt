package loginhandler

import com.albebex.wireless.boostone.model.shipment.Shipment
import customer.Customer
import database.OrderHistoryItemEntity
import subscriptions.SubscriptionsData

/** What sign-in loaded for home. */
class LoginData(
    val subscriptions: SubscriptionsData,
    val customer: Customer?,
    val shipments: List<Shipment>,
    val orders: List<OrderHistoryItemEntity>,
)
