/*
 * Turns a WorkManager job's input into a locally posted notification, then logs it to history and
 * analytics. doWork reads an integer "type", picks the title, description, emoji image and
 * deeplink for it, and stamps a NotificationHistoryDO with the current time. That object rides in
 * an intent to NotificationReceiverActivity, which is wrapped in a PendingIntent and attached to
 * the posted notification. History is written only for a known user, and analytics always fire.
 * The three Koin collaborators are resolved lazily, so Koin must be started before the worker
 * runs.
 */
package com.albebex.wireless.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.NotificationHistoryDO
import com.albebex.wireless.model.NotificationSource
import com.albebex.wireless.activities.NotificationReceiverActivity

import extensions.getOrDefault

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import session.SessionStore

import analytics.AnalyticsTracker
import services.HistoryStore

class CommonNotificationWorker(
    val context: Context,
    val workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {

    private val analytics by inject<AnalyticsTracker>()
    private val historyStore by inject<HistoryStore>()
    private val userIdProvider by inject<SessionStore>()


    override fun doWork(): Result {

        // A value from 0 to 999 that serves as both the notification ID and the PendingIntent
        // request code, so two runs that draw the same value replace the earlier notification and
        // its intent extras.
        val notificationId = Random().nextInt(1000)
        val channelId = "CHANNEL_ID"

        // The millisecond clock as a string becomes the history record's notificationId;
        // receiveTime is a separate read, so the two can differ slightly.
        val pushId = System.currentTimeMillis().toString()
        val receiveTime = System.currentTimeMillis()
        val userId = userIdProvider.getUserId()


        // If "type" is absent (read as 0) or outside 100 to 106, no branch matches and the
        // notification is posted with empty text, image and deeplink, and category "local".
        var title = ""
        var description = ""
        var imageUrl = ""
        var deeplink = ""
        var category = "local"

        val inputData = workerParameters.inputData

        when (inputData.getInt("type", 0)) {
            100 -> {
                // The input's "title" and "description" are passed with a string resource as the
                // fallback, so callers can override the default wording.
                title = inputData.getOrDefault("title", context.getString(R.string.great_job_streak_1))
                description = inputData.getOrDefault("description", context.getString(R.string.keep_it_up_streak))
                deeplink = "boostone://home"
                imageUrl = context.getString(R.string.great_job_streak_1_emoji)
                category = "local"
            }

            101 -> {
                title = inputData.getOrDefault("title", context.getString(R.string.so_close_streak_6))
                description =
                    inputData.getOrDefault("description", context.getString(R.string.you_almost_completed))
                deeplink = "boostone://home"
                imageUrl = context.getString(R.string.so_close_streak_6_emoji)
                category = "local"
            }

            102 -> {
                title = inputData.getOrDefault(
                    "title",
                    context.getString(R.string.you_did_it_streak_completion)
                )
                description =
                    inputData.getOrDefault("description", context.getString(R.string.nice_work_on_completion))
                // Completion types open the points summary, while in-progress streak types open
                // home.
                deeplink = "boostone://points_summary"
                imageUrl = context.getString(R.string.you_did_it_streak_completion_emoji)
                category = "local"
            }

            103 -> {
                // Type 103 ignores any title or description in the input and always uses the
                // resource strings.
                title = context.getString(R.string.deal_expiring_)
                description = context.getString(R.string.your_saved_deal_to_expire)
                deeplink = "boostone://points_summary"
                imageUrl = context.getString(R.string.deal_expiring_emoji)
                category = "local"
            }
            104 -> {
                title = inputData.getOrDefault("title", context.getString(R.string.great_job_video_streak_1))
                description = inputData.getOrDefault("description", context.getString(R.string.keep_it_up_video_streak))
                deeplink = "boostone://home"
                imageUrl = context.getString(R.string.great_job_video_streak_1_emoji)
                category = "local"
            }

            105 -> {
                title = inputData.getOrDefault("title", context.getString(R.string.so_close_video_streak_6))
                description =
                    inputData.getOrDefault("description", context.getString(R.string.you_almost_completed_video))
                deeplink = "boostone://home"
                imageUrl = context.getString(R.string.so_close_video_streak_6_emoji)
                category = "local"
            }

            106 -> {
                title = inputData.getOrDefault(
                    "title",
                    context.getString(R.string.you_did_it_video_streak_completion)
                )
                description =
                    inputData.getOrDefault("description", context.getString(R.string.nice_work_on_completion_video))
                deeplink = "boostone://points_summary"
                imageUrl = context.getString(R.string.you_did_it_streak_completion_emoji)
                category = "local"
            }

        }
        // The result is a full month name, a two-digit day and four-digit year, and a 12-hour time
        // with an AM/PM marker, in the default locale and time zone.
        val dateFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm aa")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = receiveTime
        val dateTime = dateFormat.format(calendar.time)
        val notification = NotificationHistoryDO(
            accountId = userId,
            notificationId = pushId,
            title = title,
            body = description,
            image = imageUrl,
            deepLink = deeplink,
            timestamp = receiveTime,
            displayDate = dateTime,
            sender = "local",
            category = category
        )

        val intent =
            Intent(context, NotificationReceiverActivity::class.java).apply {
                putExtra("deeplink", deeplink)
                putExtra("category", category)
                // Passing the object as an extra requires NotificationHistoryDO to be Parcelable
                // or Serializable.
                putExtra("notification", notification)
            }

        // FLAG_UPDATE_CURRENT overwrites the extras of a live PendingIntent with the same request
        // code. FLAG_IMMUTABLE is mandatory when targeting Android 12 and above.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // On Android 8 and above, a channel with this ID must already exist or nothing is shown,
        // and there the channel's importance overrides PRIORITY_HIGH. Auto-cancel dismisses the
        // notification on tap.
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_boost_push_notification)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.notify(notificationId, builder.build())


        // The notification is posted regardless, but it is saved to history only when getUserId
        // returns a non-empty ID.
        if (userId.isNotEmpty()) {
            historyStore.record(notification, NotificationSource("dummy"))
        }


        // Both events are logged together, with the title as the value, because sending and
        // receiving happen on the device at the same moment.
        analytics.trackEvent("notification_send", notification.title)
        analytics.trackEvent("notification_receive", notification.title)

        // Every run reports success, so WorkManager never retries this job.
        return Result.success()
    }
}
