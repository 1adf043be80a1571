package notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.albebex.wireless.boostone.R

/** Posts the app's local notifications (the re-engagement reminders) on the marketing channel. */
object NotificationHelper {
    private const val CHANNEL_ID = "marketing_channel_id"

    /** Shows [title] and [message]; a tap opens the app. */
    fun showNotification(context: Context, title: String, message: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            .build()
        context.getSystemService(NotificationManager::class.java).notify(title.hashCode(), notification)
    }
}
