/*
 * A callback for Play's in-app update API: given the AppUpdateInfo, it starts an immediate,
 * full-screen update flow over the activity when an update is both available and allowed.
 */
package update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Starts the immediate in-app update when the store has one. */
class AppUpdateInfoHandler(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: Activity,
    private val appUpdateManager: AppUpdateManager,
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Both checks are needed: an available update may still disallow the immediate type, and
        // then nothing happens.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
    }
}
