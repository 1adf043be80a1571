package account

import core.BoostApi
import core.apiCall
import result.Success
import sessionstore.SharedPrefsSessionStore
import com.albebex.wireless.model.Account as AccountJson

/** The stored accounts ([storage]) and loading the signed-in one from the server. */
class AccountManager(val storage: AccountStorage, private val api: BoostApi, private val session: SharedPrefsSessionStore) {

    /** Loads the account, stores it and puts its user details in the session; null when that failed. */
    suspend fun fetchAccountJson(): AccountJson? {
        val result = apiCall { api.account() } as? Success ?: return null
        val account = Account.from(result.data)
        storage.dao.replaceAll(listOf(account))
        session.saveUserId(account.id)
        session.prefs.edit()
            .putString("USER_TYPE", account.userType)
            .putString("CREATE_EMAIL_ID", account.emailAddress)
            .putString("CREATE_PHONE_NUMBER", account.phoneNumber)
            .putString("FULL_NAME", account.fullName)
            .apply()
        return result.data
    }
}

/** Where the accounts are kept. */
class AccountStorage(val dao: AccountDao)
