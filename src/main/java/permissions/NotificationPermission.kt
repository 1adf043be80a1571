package permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import notifications.NotificationChannels
import viewmodel.CommsPrefsViewModel

/** Tells [responseCallback] whether the app may post notifications on [channel]: the permission is granted and the
 *  user has not turned them off. */
fun Activity.checkNotificationPermission(
    viewModel: CommsPrefsViewModel,
    @Suppress("UNUSED_PARAMETER") channel: NotificationChannels,
    responseCallback: (Boolean) -> Unit,
) {
    val granted = Build.VERSION.SDK_INT < 33 ||
        checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    responseCallback(granted && viewModel.notificationHelper.notificationManager.areNotificationsEnabled())
}
