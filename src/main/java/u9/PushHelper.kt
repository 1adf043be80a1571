package u9

import org.koin.core.context.GlobalContext
import sessionstore.SharedPrefsSessionStore

/** Whether the user gets push notifications, kept in the session (`PUSH_NOTIFICATION_ENABLED`) as the app reads it. */
object PushHelper {
    @JvmStatic
    fun setUserNotificationsEnabled(enabled: Boolean) {
        GlobalContext.get().get<SharedPrefsSessionStore>().prefs.edit().putBoolean("PUSH_NOTIFICATION_ENABLED", enabled).apply()
    }
}
