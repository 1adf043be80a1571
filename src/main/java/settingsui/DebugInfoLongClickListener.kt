package settingsui

import android.view.View
import com.albebex.wireless.boostone.ui.dialogs.DebugInformationDialog
import com.albebex.wireless.ui.screens.settings.SettingsActivity

/** A long press on the version (debug builds only) shows the program's debug information. */
class DebugInfoLongClickListener(private val activity: SettingsActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        DebugInformationDialog().show(activity.supportFragmentManager, "DebugInformationDialog")
        return true
    }
}
