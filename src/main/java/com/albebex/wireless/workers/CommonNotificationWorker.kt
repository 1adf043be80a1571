/*
 * Posts a local notification for a streak, video-streak or expiring-deal event, chosen by the
 * integer "type" in the worker's input data, and records it. doWork first resolves the title,
 * description, emoji string and deep link from the type, with "title" and "description" input
 * values overriding the resource defaults for most types. It then builds one NotificationHistoryDO
 * and uses that same object as an intent extra for NotificationReceiverActivity, as the history
 * record and as the analytics payload. History is saved only when a user id is cached.
 * Dependencies come lazily from Koin through KoinComponent.
 */
package com.albebex.wireless.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import b8.CacheManager
import b9.AnalyticsTracker
import b9.HistoryStore
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.NotificationHistoryDO
import com.albebex.wireless.ui.activities.NotificationReceiverActivity
import e9.NotificationSource
import g0.getStringOrDefault
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random

class CommonNotificationWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {
    private val analytics by inject<AnalyticsTracker>()
    private val historyStore by inject<HistoryStore>()
    private val cache by inject<CacheManager>()

    override fun doWork(): Result {
        // The random value from 0 to 999 serves as both the notification id and the PendingIntent
        // request code. With FLAG_UPDATE_CURRENT, a repeated value matches the earlier
        // PendingIntent (same component, extras are ignored in matching), so its extras are
        // replaced.
        val notificationId = Random().nextInt(1000)
        // The timestamp string fills the record's id position, which the FCM path fills with the
        // creative or message id.
        val channelId = System.currentTimeMillis().toString()
        val date = System.currentTimeMillis()
        val userId = cache.userId()

        // When "type" is absent it defaults to 0, which falls through to the empty else branch.
        val type = workerParams.inputData.getInt("type", 0)
        val title: String
        val description: String
        val url: String
        val deepLink: String
        when (type) {
            100 -> {
                title = workerParams.inputData.getStringOrDefault("title", appContext.getString(R.string.great_job_streak_1))
                description = workerParams.inputData.getStringOrDefault("description", appContext.getString(R.string.keep_it_up_streak))
                url = appContext.getString(R.string.great_job_streak_1_emoji)
                deepLink = "boostone://home"
            }
            101 -> {
                title = workerParams.inputData.getStringOrDefault("title", appContext.getString(R.string.so_close_streak_6))
                description = workerParams.inputData.getStringOrDefault("description", appContext.getString(R.string.you_almost_completed))
                url = appContext.getString(R.string.so_close_streak_6_emoji)
                deepLink = "boostone://home"
            }
            102 -> {
                title = workerParams.inputData.getStringOrDefault("title", appContext.getString(R.string.you_did_it_streak_completion))
                description = workerParams.inputData.getStringOrDefault("description", appContext.getString(R.string.nice_work_on_completion))
                url = appContext.getString(R.string.you_did_it_streak_completion_emoji)
                deepLink = "boostone://points_summary"
            }
            103 -> {
                title = appContext.getString(R.string.deal_expiring_)
                description = appContext.getString(R.string.your_saved_deal_to_expire)
                url = appContext.getString(R.string.deal_expiring_emoji)
                deepLink = "boostone://points_summary"
            }
            104 -> {
                title = workerParams.inputData.getStringOrDefault("title", appContext.getString(R.string.great_job_video_streak_1))
                description = workerParams.inputData.getStringOrDefault("description", appContext.getString(R.string.keep_it_up_video_streak))
                url = appContext.getString(R.string.great_job_video_streak_1_emoji)
                deepLink = "boostone://home"
            }
            105 -> {
                title = workerParams.inputData.getStringOrDefault("title", appContext.getString(R.string.so_close_video_streak_6))
                description = workerParams.inputData.getStringOrDefault("description", appContext.getString(R.string.you_almost_completed_video))
                url = appContext.getString(R.string.so_close_video_streak_6_emoji)
                deepLink = "boostone://home"
            }
            106 -> {
                title = workerParams.inputData.getStringOrDefault("title", appContext.getString(R.string.you_did_it_video_streak_completion))
                description = workerParams.inputData.getStringOrDefault("description", appContext.getString(R.string.nice_work_on_completion_video))
                url = appContext.getString(R.string.you_did_it_streak_completion_emoji)
                deepLink = "boostone://points_summary"
            }
            else -> {
                // For an unknown type all four values are empty, yet a notification is still
                // posted, saved and tracked.
                url = ""
                deepLink = ""
                description = ""
                title = ""
            }
        }

        // This formatter uses the same pattern as the FCM path but the default locale, so month
        // names follow the device language.
        val format: DateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm aa")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        // Both the category and the origin are "local", which separates these records from the
        // ones built from FCM payloads.
        val notificationData = NotificationHistoryDO(
            userId, channelId, title, description, url,
            deepLink,
            date, format.format(calendar.time), "local",
            "local",
            false
        )

        val intent: Intent = Intent(appContext, NotificationReceiverActivity::class.java).apply {
            putExtra("deeplink", deepLink)
            putExtra("category", "local")
            // putExtra accepts the record only because NotificationHistoryDO is Parcelable or
            // Serializable; the receiving activity reads it back under the "notification" key.
            putExtra("notification", notificationData)
        }

        // An explicit mutability flag is required for apps targeting Android 12 or later; the
        // intent is fixed here, so it is immutable.
        val contentIntent = PendingIntent.getActivity(
            appContext, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The notification is posted on the fixed channel id "CHANNEL_ID", not on the timestamp
        // above, so on Android 8 or later that channel must already exist for the notification to
        // be shown.
        val notification = NotificationCompat.Builder(applicationContext, "CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_small_notification_icon)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()

        NotificationManagerCompat.from(applicationContext).notify(null, notificationId, notification)

        // Without a user id the history save is skipped, but the analytics events below are still
        // sent.
        if (userId.isNotEmpty()) {
            historyStore.save(notificationData, NotificationSource("dummy"))
        }
        analytics.track("notification_send", notificationData)
        analytics.track("notification_receive", notificationData)

        // The worker always reports success, so WorkManager never retries it.
        return Result.success()
    }
}
