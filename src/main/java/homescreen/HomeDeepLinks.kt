package homescreen

import android.net.Uri
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity

/** The app links ("boostone://...") that home opens itself. */
object HomeDeepLinks {
    fun isSupported(uri: Uri): Boolean = uri.scheme == "boostone" && uri.host != "login"

    /** Opens the destination of home that [uri] names; false when home has none. */
    fun open(activity: HomeActivity, uri: Uri): Boolean {
        if (!activity.navController.graph.hasDeepLink(uri)) return false
        activity.navController.navigate(uri)
        return true
    }
}
