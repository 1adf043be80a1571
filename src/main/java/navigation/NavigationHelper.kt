package navigation

import android.app.Activity
import android.content.Intent
import com.albebex.wireless.boostone.ui.screens.getstarted.GetStartedActivity
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.screens.maintenance.MaintenanceActivity
import config.RemoteConfigHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import remoteconfig.RemoteConfigState

/** Where the app goes once the splash is done. */
object NavigationHelper : KoinComponent {

    /** The offers are loaded again when none are stored. */
    fun shouldRefresh(offers: List<*>) = offers.isEmpty()

    /** Maintenance when the server is in maintenance, else get started without a stored account, else home. */
    fun navigateToNextScreen(activity: Activity, config: RemoteConfigState, accounts: List<*>, offers: List<*>, onNavigated: () -> Unit) {
        val intent = when {
            get<RemoteConfigHolder>().maintenanceEnabled.value -> Intent(activity, MaintenanceActivity::class.java)
            accounts.isEmpty() -> Intent(activity, GetStartedActivity::class.java)
            else -> homeIntent(activity)
        }
        activity.startActivity(intent)
        activity.finish()
        onNavigated()
    }
}

/** Opens home in a new task once the user has signed in. */
fun navigateToHome(activity: Activity, subscriptions: Any, shipments: List<*>, orders: List<*>, onNavigated: () -> Unit) {
    activity.startActivity(homeIntent(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    onNavigated()
}

private fun homeIntent(activity: Activity) = Intent(activity, HomeActivity::class.java)
