package settingsui

import android.app.AlertDialog
import android.view.View
import com.albebex.wireless.ui.screens.settings.SettingsActivity

/** A long press on the version (debug builds only) shows the app's package and version. */
class DebugInfoLongClickListener(private val activity: SettingsActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        AlertDialog.Builder(activity).setMessage("${info.packageName} ${info.versionName}").show()
        return true
    }
}
