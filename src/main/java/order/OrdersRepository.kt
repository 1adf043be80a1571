package order

import core.BoostApi
import core.apiCall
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
}
