package extensions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View

/** Opens the system's notification settings of this app. */
fun Context.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}

/** The screen's root view keeps clear of the system bars. */
fun setUpRootView(root: View) {
    root.fitsSystemWindows = true
}
