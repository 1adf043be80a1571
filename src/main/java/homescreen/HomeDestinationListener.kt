package homescreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity

/** Notes when home shows an activation result dialog, so that no other one opens over it; starts home's banner. */
class HomeDestinationListener(private val activity: HomeActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id in activity.topLevelDestinationIds) activity.bannerShown = true
        // The banner follows the activation message first, then home's other notices
        if (activity.currentSourceLiveData == null) activity.observeSources(activity.bannerState, *activity.sourceLiveDataArray)
    }
}
