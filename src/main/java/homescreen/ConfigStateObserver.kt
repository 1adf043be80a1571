package homescreen

import android.content.Intent
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.screens.maintenance.MaintenanceActivity

/** Opens the maintenance screen over home when maintenance goes on. */
class ConfigStateObserver(private val activity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(maintenance: Boolean) {
        if (maintenance) activity.startActivity(Intent(activity, MaintenanceActivity::class.java))
    }
}
