package shipments

import core.BoostApi
import core.apiCall
import order.OrdersRepository
import result.LoginResult
import result.Success

/** The account's pending shipments, with the orders they belong to. */
class ShipmentsRepository(
    private val api: BoostApi,
    val localSource: ShipmentsLocalSource,
    private val ordersRepository: OrdersRepository,
) {
    suspend fun refreshShipments(): LoginResult<Unit> {
        val result = apiCall { api.shipments() }
        if (result !is Success) return result as LoginResult.Error
        localSource.dao.replaceAll(result.data.pendingShipments)
        return ordersRepository.refreshOrders()
    }
}

/** Where the shipments are kept. */
class ShipmentsLocalSource(val dao: ShipmentDao)
