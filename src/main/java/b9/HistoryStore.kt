package b9

import android.content.Context
import com.albebex.wireless.model.NotificationHistoryDO
import com.albebex.wireless.model.NotificationHistoryItemJsonAdapter
import com.squareup.moshi.Moshi
import com.albebex.wireless.model.NotificationSource

/** The notification history on the device, one entry per notification id, newest first. */
class HistoryStore(context: Context, moshi: Moshi) {
    private val prefs = context.getSharedPreferences("notification_history", Context.MODE_PRIVATE)
    private val adapter = NotificationHistoryItemJsonAdapter(moshi)

    fun save(notification: NotificationHistoryDO, source: NotificationSource) {
        prefs.edit().putString(notification.notificationId, adapter.toJson(notification)).apply()
    }

    /** [save], as the streak-reminder worker names it. */
    fun record(notification: NotificationHistoryDO, source: NotificationSource) = save(notification, source)

    /** The notifications stored for [accountId]. */
    fun all(accountId: String): List<NotificationHistoryDO> =
        prefs.all.values.mapNotNull { adapter.fromJson(it as String) }.filter { it.accountId == accountId }
            .sortedByDescending { it.timestamp ?: 0L }
}
