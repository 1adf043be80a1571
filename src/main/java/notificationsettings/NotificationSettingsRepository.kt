package notificationsettings

import core.BoostApi
import core.apiCall
import result.Success
import sessionstore.SharedPrefsSessionStore

/** The account's notification settings on the server, mirrored in the session. */
class NotificationSettingsRepository(private val api: BoostApi, private val session: SharedPrefsSessionStore) {

    /** Loads the settings; push counts as on when any push setting is on. Tells [onResult] whether that worked. */
    suspend fun syncNotificationSettings(onResult: (Boolean) -> Unit) {
        val result = apiCall { api.notificationSettings() }
        if (result is Success) {
            val pushEnabled = result.data.notificationSettings.any { it.settings.push.enabled }
            session.prefs.edit().putBoolean("PUSH_NOTIFICATION_ENABLED", pushEnabled).apply()
        }
        onResult(result is Success)
    }
}
