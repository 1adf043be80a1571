package sessionstore

import android.content.Context
import android.content.SharedPreferences
import com.albebex.wireless.model.Token
import java.util.UUID
import session.SessionStore

/** [SessionStore] in the SharedPreferences file "boost_session", with the user's other session values. */
class SharedPrefsSessionStore(context: Context) : SessionStore {
    val prefs: SharedPreferences = context.getSharedPreferences("boost_session", Context.MODE_PRIVATE)

    override val token: String?
        get() = prefs.getString(ACCESS_TOKEN, null)

    override val refreshToken: String?
        get() = prefs.getString(REFRESH_TOKEN, null)

    override fun saveToken(token: Token) {
        prefs.edit()
            .putString(ACCESS_TOKEN, token.accessToken)
            .putString(REFRESH_TOKEN, token.refreshToken)
            .putLong(EXPIRES_AT, token.expiresAtTimestampSec)
            .apply()
    }

    override fun saveUserId(userId: String) {
        prefs.edit().putString(USER_ID, userId).apply()
    }

    override fun getUserId(): String = prefs.getString(USER_ID, null) ?: ""

    override fun getGuid(): String = synchronized(this) {
        prefs.getString(GUID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(GUID, it).apply() }
    }

    /** Signs out: drops everything but the install's guid and the first-launch flag. */
    override fun clear() {
        val guid = getGuid()
        val firstLaunch = prefs.getBoolean(IS_FIRST_LAUNCH, true)
        prefs.edit().clear().putString(GUID, guid).putBoolean(IS_FIRST_LAUNCH, firstLaunch).apply()
    }

    companion object {
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val EXPIRES_AT = "TOKEN_EXPIRES_AT"
        const val USER_ID = "USER_ID"
        const val GUID = "GUID"
        const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
        /** Set by sign-in when the account's subscriber type changed; home shows SubscriberTypeChangedDialog until it is closed. */
        const val SUBSCRIBER_TYPE_CHANGED = "SUBSCRIBER_TYPE_CHANGED"
    }
}
