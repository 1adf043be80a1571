package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import kotlinx.coroutines.launch
import subscription.SubscriptionRefreshTask

/** A push notification arrived while home is open ("Notification_Data"): loads the lines again. */
class NotificationDataReceiver(private val activity: HomeActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.lifecycleScope.launch(block = SubscriptionRefreshTask(activity.subscriptionModel(), null))
    }
}
