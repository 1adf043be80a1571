package order

import cache.CachePolicy
import cache.Resource
import core.BoostApi
import core.apiCall
import database.OrderHistoryItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import orders.OrderDetails
import result.LoginResult
import result.Success

/** The account's orders, kept in [localSource]. */
class OrdersRepository(private val api: BoostApi, val localSource: OrderDao) {
    suspend fun refreshOrders(): LoginResult<Unit> {
        val result = apiCall { api.orders() }
        if (result !is Success) return result as LoginResult.Error
        localSource.replaceAll(result.data.map { it.toDatabaseModel() })
        return Success(Unit)
    }

    /** The order history as it loads in [scope]: the stored orders, then the server's ([policy]). */
    fun getOrderHistory(policy: CachePolicy, scope: CoroutineScope): Flow<Resource<List<OrderHistoryItemEntity>>> = flow {
        emit(Resource.Loading(localSource.getAll()))
        val refreshed = refreshOrders()
        val orders = localSource.getAll()
        emit(if (refreshed is Success) Resource.Success(orders) else Resource.Error(orders))
    }.shareIn(scope, SharingStarted.Lazily, 1)

    /** The details of order [id] as they load in [scope] from the server ([policy]). */
    fun getOrderDetails(id: String, scope: CoroutineScope, policy: CachePolicy): Flow<Resource<OrderDetails>> = flow {
        emit(Resource.Loading(null))
        val result = apiCall { api.order(id) }
        emit(if (result is Success) Resource.Success(OrderDetails.from(result.data)) else Resource.Error(null))
    }.shareIn(scope, SharingStarted.Lazily, 1)
}
