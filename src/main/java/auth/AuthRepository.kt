package auth

import com.albebex.wireless.boostone.database.SessionDatabase
import com.albebex.wireless.model.Token
import com.albebex.wireless.network.NetworkResult
import core.BoostApi
import core.apiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.LoginResult
import result.Success
import sessionstore.SharedPrefsSessionStore

/** Trades the sign-in page's code for the session's tokens, and renews them with the refresh token. */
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

    fun getAccessToken(): String? = session.token

    fun getRefreshToken(): String? = session.refreshToken

    /** Whether the stored access token has not expired yet. */
    fun isAccessTokenValid(): Boolean =
        session.token != null && session.prefs.getLong(SharedPrefsSessionStore.EXPIRES_AT, 0) > System.currentTimeMillis() / 1000

    /** Trades the refresh token for new tokens, which are stored. */
    suspend fun refreshAccessToken(): NetworkResult<Token> {
        val refreshToken = session.refreshToken ?: return NetworkResult.Failure("No refresh token")
        return when (val result = apiCall { api.token(mapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken)) }) {
            is Success -> NetworkResult.Success(result.data).also { session.saveToken(result.data) }
            else -> NetworkResult.Failure("HTTP ${(result as? LoginResult.Error)?.code}")
        }
    }
}
