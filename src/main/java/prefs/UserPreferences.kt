package prefs

import accountdata.AccountServiceImpl
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat

/**
 * The legacy home's view of the user: the account's statuses as last loaded ([AccountServiceImpl]), whether the app
 * may post notifications, and the flags it keeps ([sharedPreferences], e.g. which streak reminders are set).
 */
class UserPreferences(private val context: Context, private val accountService: AccountServiceImpl) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    fun getSubscriptionStatus(): String = accountService.getSubscriptionStatus()

    fun getTucowsStatus(): String = accountService.getTucowsStatus()

    fun isAccountSuspended(): Boolean = getTucowsStatus().equals("SUSPENDED", true)

    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
