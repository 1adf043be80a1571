package homescreen

import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import ui.SnackbarHelper

/** Shows the remote config's messages (string ids) on home. */
class ConfigMessageObserver(private val activity: HomeActivity) : (Int) -> Unit {
    override fun invoke(message: Int) = SnackbarHelper.show(activity, message, null, 126)
}
