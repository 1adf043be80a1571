package I6

import com.albebex.wireless.model.subscription.Subscription
import result.Success
import subscriptions.SubscriptionRepository

/** The account as Boost Infinite's bill reads it: its lines, its billing status and whether its autopay card expired. */
interface AccountRepository {
    suspend fun load(): AccountState
}

/** The account's [subscriptions], and whether the card that autopay charges has expired. */
class AccountState(val subscriptions: List<Subscription>, val cardExpired: Boolean)

/** The account from the server (`account.AccountRepository`, the lines of `SubscriptionRepository`); keeps the statuses it last read. */
class AccountRepositoryImpl(
    private val account: account.AccountRepository,
    private val lines: SubscriptionRepository,
) : AccountRepository {
    @Volatile
    private var tucowsStatus: String? = null

    @Volatile
    private var subscriptionStatus: String? = null

    /** The billing account's status (e.g. `DELINQUENT`), as last loaded. */
    fun getTucowsStatus(): String? = tucowsStatus

    /** The first line's status, as last loaded. */
    fun getSubscriptionStatus(): String? = subscriptionStatus

    override suspend fun load(): AccountState {
        val subscriptions = (lines.fetchSubscriptions() as? Success)?.data.orEmpty()
        tucowsStatus = account.bill()?.accountStatus
        subscriptionStatus = subscriptions.firstOrNull()?.status
        val autopayCard = account.paymentMethods().firstOrNull { it.autoPayEnabled }
        return AccountState(subscriptions, autopayCard?.isExpired == true)
    }
}
