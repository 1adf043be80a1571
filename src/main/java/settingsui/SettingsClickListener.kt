package settingsui

import android.content.Intent
import android.view.View
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.ui.screens.settings.SettingsActivity

/** The legacy settings' taps: 0 the back arrow and 1 the title close the screen; 2 the past-due banner opens the
 *  program's home (the legacy bill summary is not built). */
class SettingsClickListener(private val activity: SettingsActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            2 -> activity.startActivity(Intent(activity, HomeActivity::class.java))
            else -> activity.finish()
        }
    }
}
