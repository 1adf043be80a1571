package plan

import coins.CoinsRepository
import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.device.DeviceFinancing
import com.albebex.wireless.boostone.model.usage.DataUsageBalance
import com.albebex.wireless.model.subscription.Subscription
import core.apiCall
import result.Success
import subscriptions.SubscriptionRepository
import usage.UsageRepository

/** A line, its usage, the financing of its device and the account's coins, from the server; null when it can't be reached. */
class LineDetailsRepository(
    private val subscriptions: SubscriptionRepository,
    private val usage: UsageRepository,
    private val financingApi: DeviceFinancingApi,
    private val coins: CoinsRepository,
) {
    /** The line [subscriptionId], as the account's lines are numbered. */
    suspend fun subscription(subscriptionId: String): Subscription? =
        (subscriptions.fetchSubscriptions() as? Success)?.data?.firstOrNull { it.subscriptionId == subscriptionId }

    /** The line's balance that holds its premium data. */
    suspend fun balance(subscriptionId: String): DataUsageBalance? =
        usage.usage(subscriptionId)?.balanceSet?.balances?.firstOrNull { it.premiumData != null }

    /** The financing of the device with [imei], null when it isn't financed. */
    suspend fun financing(imei: String?): DeviceFinancing? = imei?.let {
        (apiCall { financingApi.financing() } as? Success)?.data?.devicesWithoutErrors?.firstOrNull { it.basicInfo.imei == imei }
    }

    /**
     * The coins belong to the account rather than to one line, so no subscription id is needed.
     */
    suspend fun points(): Points? = coins.points()
}
