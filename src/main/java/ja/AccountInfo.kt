package ja

import account.AccountRepository
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.runBlocking

/** The signed-in account as the legacy screens read it. */
class AccountInfo(private val repository: AccountRepository, context: Context) {

    /** The legacy app's own preferences (`preferences.AppPreferences`' file). */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** The account's Tucows status as last reloaded after a payment ([updateTucowsStatus]), until then the server's. */
    private var tucowsStatus: String? = null

    /** The account's status as the server gives it with the bill ("" when it can't be reached). */
    fun status(): String = runBlocking { repository.bill()?.accountStatus }.orEmpty()

    fun tucowsStatus(): String = tucowsStatus ?: runBlocking { repository.account()?.tucowsAccountStatus }.orEmpty()

    fun updateTucowsStatus(status: String) {
        tucowsStatus = status
    }

    fun subscriptionStatus(): String = runBlocking { repository.account()?.subscriptionPlanStatus }.orEmpty()

    fun email(): String = runBlocking { repository.account()?.emailAddress }.orEmpty()

    /** The account tab's names: the line's activation state ("CREATED", "PRE-ACTIVATION" before activation), the
     *  account's status ("DELINQUENT" when past due) and the e-mail address. */
    fun getStatus(): String = subscriptionStatus()

    fun getDelinquentStatus(): String = status()

    fun getEmail(): String = email()
}
