package account

import accountdata.AccountServiceImpl
import session.SessionHolder
import session.SessionStore

/** The signed-in user's session and the statuses of their account. */
class UserSession(private val store: SessionStore, private val accountService: AccountServiceImpl) : SessionHolder {
    override fun hasSession(): Boolean = store.token != null

    override fun userId(): String = store.getUserId()

    /** The signed-in account's id (the legacy leaderboard settings save the profile under it). */
    fun getAccountId(): String = userId()

    val guid: String get() = store.getGuid()

    fun tucowsStatus(): String = accountService.getTucowsStatus()

    fun subscriptionStatus(): String = accountService.getSubscriptionStatus()

    /** The account's status (`DELINQUENT` when a bill is past due), as the legacy screens read it. */
    val accountStatus: String get() = accountService.getTucowsStatus()

    /** The signed-in account's email address, once the account is loaded. */
    fun getEmail(): String = accountService.account?.emailAddress.orEmpty()
}
