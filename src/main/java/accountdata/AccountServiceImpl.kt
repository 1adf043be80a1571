package accountdata

import account.AccountRepository
import account.AccountService
import com.albebex.wireless.model.Account

/** [AccountService] from the server: [load] fetches the account, the getters read what was last loaded. */
class AccountServiceImpl(private val repository: AccountRepository) : AccountService {
    @Volatile
    var account: Account? = null
        private set

    suspend fun load(): Account? = repository.account()?.also { account = it }

    fun getTucowsStatus(): String = account?.tucowsAccountStatus.orEmpty()

    fun getSubscriptionStatus(): String = account?.subscriptionPlanStatus.orEmpty()
}
