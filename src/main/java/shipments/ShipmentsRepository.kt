package shipments

import core.BoostApi
import core.apiCall
import java.io.IOException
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

    /** Cancels shipment [id]: a failure carries the server's reason (its `error_description`), if it gave one. */
    suspend fun cancelShipment(id: String): Result<Unit> = try {
        val response = api.cancelShipment(id)
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            val reason = response.errorBody()?.string()?.let { Regex("\"error_description\"\\s*:\\s*\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
            Result.failure(IllegalStateException(reason))
        }
    } catch (e: IOException) {
        Result.failure(e)
    }
}

/** Where the shipments are kept. */
class ShipmentsLocalSource(val dao: ShipmentDao)
