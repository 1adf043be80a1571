package subscriptions

import com.albebex.wireless.model.subscription.Subscription
import core.BoostApi
import core.apiCall
import result.LoginResult
import result.Success

/** The account's subscriptions: loaded from the server into [localSource]. */
class SubscriptionRepository(private val api: BoostApi, val localSource: SubscriptionDao) {

    /** Stores the subscriptions that are not terminated, numbered as lines; a 404 (none yet) empties the store. */
    suspend fun fetchSubscriptions(): LoginResult<List<Subscription>> {
        val result = apiCall { api.subscriptions() }
        if (result is LoginResult.Error && result.code == 404) localSource.replaceAll(emptyList())
        if (result !is Success) return result as LoginResult.Error
        val subscriptions = result.data.filterNot { it.isTerminated }.mapIndexed { index, it -> it.toSubscription(index + 1) }
        localSource.replaceAll(subscriptions)
        return Success(subscriptions)
    }
}
