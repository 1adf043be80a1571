/*
 * Records incoming Firebase Cloud Messaging data messages in the app's notification history. A
 * message is handled only when a user id is cached, the data map is not empty and
 * CreativeUtils.isCreative accepts the message. Its payload keys are then copied into a
 * NotificationHistoryDO together with the send time, and the record is handed to HistoryStore.
 * AppStarter.start runs in onCreate, and the Koin-injected dependencies are resolved lazily when
 * they are first used.
 */
package com.albebex.wireless.receivers

import b8.CacheManager
import b9.HistoryStore
import com.albebex.wireless.model.NotificationHistoryDO
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import d9.AppLog
import e9.NotificationSource
import k4.AppStarter
import ni.CreativeUtils
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The pattern gives the full month name, a two-digit day, a four-digit year and a 12-hour time
     * with an AM/PM marker; Locale.US keeps month names and markers in English whatever the device
     * locale is.
     */
    private val dateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm aa", Locale.US)
    val cache by inject<CacheManager>()
    private val historyStore by inject<HistoryStore>()

    override fun onCreate() {
        AppStarter.start(this)
    }

    override fun onNewToken(token: String) {
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLog.dm("****** MESSAGE RECEIVED *******", remoteMessage.data.toString() + "\nMessage ID: ${remoteMessage.messageId}")

        val userId = cache.userId()

        var notificationData: NotificationHistoryDO? = null
        // With no cached user or an empty data payload, notificationData stays null and nothing is
        // saved.
        if (userId.isNotEmpty() && remoteMessage.data.isNotEmpty()) {
            val dataMessageId = remoteMessage.messageId
            val sentTime = remoteMessage.sentTime

            if (CreativeUtils.isCreative(remoteMessage)) {
                // The creative id is preferred; the fallback messageId can be null, which is why
                // the null check below is needed.
                val notificationId = remoteMessage.data["jsm_creative_id"] ?: dataMessageId

                val notificationTitle = remoteMessage.data["title"].orEmpty()
                val notificationDescription = remoteMessage.data["body"].orEmpty()
                val imageUrl = remoteMessage.data["image_url"].orEmpty()
                val deepLink = remoteMessage.data["acceptButtonUrl"].orEmpty()
                val notificationCategory = remoteMessage.data["notification_category"].orEmpty()
                val origin = remoteMessage.data["msg_origin"]

                if (notificationId != null) {
                    val calendar = Calendar.getInstance()
                    // sentTime is in epoch milliseconds, and it is stored both raw and as the
                    // formatted string.
                    calendar.timeInMillis = sentTime
                    notificationData = NotificationHistoryDO(
                        userId, notificationId, notificationTitle,
                        notificationDescription, imageUrl, deepLink,
                        sentTime, dateFormat.format(calendar.time), notificationCategory, origin
                    )
                }
            }
        }
        notificationData?.let {
            historyStore.save(it, NotificationSource("dummy"))
        }
    }
}
