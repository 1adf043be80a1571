package usage

import com.albebex.wireless.boostone.model.usage.UsageSummary
import com.albebex.wireless.model.subscription.SubscriptionDI
import core.BoostApi
import core.apiCall
import result.Success

/** The account's lines and each line's usage, from the server; empty or null when it can't be reached. */
class UsageRepository(private val api: BoostApi, private val usageApi: UsageApi) {

    suspend fun lines(): List<SubscriptionDI> = (apiCall { api.subscriptions() } as? Success)?.data.orEmpty()

    suspend fun usage(subscriptionId: String): UsageSummary? = (apiCall { usageApi.usage(subscriptionId) } as? Success)?.data
}
