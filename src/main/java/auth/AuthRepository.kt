package auth

import com.albebex.wireless.boostone.database.SessionDatabase
import com.albebex.wireless.model.Token
import core.BoostApi
import core.apiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.LoginResult
import result.Success
import sessionstore.SharedPrefsSessionStore

/** Trades the sign-in page's code for the session's tokens. */
class AuthRepository(
    private val api: BoostApi,
    private val session: SharedPrefsSessionStore,
    private val database: SessionDatabase,
) {
    /** On success the tokens are stored and the previous user's data is dropped. */
    suspend fun loginWithCode(code: String): LoginResult<Token> {
        val fields = mutableMapOf("grant_type" to "authorization_code", "code" to code)
        session.prefs.getString("PASSWORDLESS_CLIENT_ID", null)?.let { fields["client_id"] = it }
        val result = apiCall { api.token(fields) }
        if (result is Success) {
            withContext(Dispatchers.IO) { database.clearAllTables() }
            session.saveToken(result.data)
        }
        return result
    }
}
