package storage

import android.content.SharedPreferences
import sessionstore.SharedPrefsSessionStore
import user.SessionHolder

/** The signed-in user's preferences, kept with the session ("boost_session"). */
class UserSession(store: SharedPrefsSessionStore) : SessionHolder {
    val preferences: SharedPreferences = store.prefs

    override val sharedPreferences: SharedPreferences get() = preferences

    /** The signed-in account's id. */
    fun accountId(): String? = preferences.getString(SharedPrefsSessionStore.USER_ID, null)

    /** Remembers that the user was told these lines are activated. */
    fun addNotifiedActivations(ids: Array<String>) {
        val notified = preferences.getStringSet(NOTIFIED_ACTIVATIONS, null).orEmpty() + ids
        preferences.edit().putStringSet(NOTIFIED_ACTIVATIONS, notified).apply()
    }

    companion object {
        const val NOTIFIED_ACTIVATIONS = "NOTIFIED_ACTIVATIONS_SET"
    }
}
