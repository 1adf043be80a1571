package services

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.albebex.wireless.notifications.CommonNotificationWorker
import config.RemoteConfigHolder
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import prefs.UserPreferences

/**
 * The streak reminders of the legacy home tab: each one's text and delay from remote config (a JSON object
 * `{"title", "description", "duration", "timeUnit"}`, null when not set), posted by [CommonNotificationWorker] through
 * [workManager]; [preferences] keeps which ones are set.
 */
class StreakNotificationManager(
    private val context: Context,
    private val remoteConfig: RemoteConfigHolder,
    private val prefs: UserPreferences,
) {
    class StreakNotification(val title: String?, val description: String?, val duration: Long, val timeUnit: String?)

    fun workManager(): WorkManager = WorkManager.getInstance(context)

    fun preferences(): UserPreferences = prefs

    val firstStreakNotification: StreakNotification? get() = read("first_streak_notification")
    val sixthStreakNotification: StreakNotification? get() = read("sixth_streak_notification")
    val firstVideoStreakNotification: StreakNotification? get() = read("first_video_streak_notification")
    val sixthVideoStreakNotification: StreakNotification? get() = read("sixth_video_streak_notification")
    val videoStreakNotification: StreakNotification? get() = read("video_streak_notification")

    private fun read(key: String): StreakNotification? = runCatching {
        val json = JSONObject(remoteConfig.config.getString(key))
        StreakNotification(json.optString("title"), json.optString("description"), json.getLong("duration"), json.optString("timeUnit"))
    }.getOrNull()

    /** The reminder after the first day of the spin streak (type 100), as the tab sets the others. */
    fun scheduleFirstStreakNotification(data: StreakNotification, duration: Long) {
        val request = OneTimeWorkRequest.Builder(CommonNotificationWorker::class.java)
            .setInitialDelay(duration, toTimeUnit(data.timeUnit)).addTag(FIRST_STREAK)
            .setInputData(Data.Builder().putInt("type", 100).putString("title", data.title).putString("description", data.description).build())
            .build()
        workManager().enqueueUniqueWork(FIRST_STREAK, ExistingWorkPolicy.REPLACE, request)
        prefs.sharedPreferences.edit().putBoolean(FIRST_STREAK, true).apply()
    }

    /** The video streak started over or went on: its first- and sixth-day reminders are cancelled and may be set again. */
    fun resetVideoStreakNotifications() {
        for (tag in listOf("FirstVideoStreakCompleted", "SixthVideoStreakCompleted")) {
            workManager().cancelAllWorkByTag(tag)
            prefs.sharedPreferences.edit().putBoolean(tag, false).apply()
        }
    }

    companion object {
        private const val FIRST_STREAK = "FirstStreakCompleted"

        /** The remote config's time unit ("MINUTES", "hours"...); hours when it names none. */
        @JvmStatic
        fun toTimeUnit(unit: String?): TimeUnit =
            TimeUnit.entries.firstOrNull { it.name.equals(unit, true) } ?: TimeUnit.HOURS
    }
}
