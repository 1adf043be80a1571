package y4

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.albebex.wireless.helpers.AnalyticsHelper

/** The legacy screens' user: the push preference the user set is reported as the user property the app reports at sign-in. */
class LogoutViewModel : ViewModel() {
    fun updatePushPreference(context: Context, @Suppress("UNUSED_PARAMETER") email: String, enabled: Boolean) {
        AnalyticsHelper.setUserProperty("pushNotificationsEnabled", enabled.toString(), context as Activity)
    }
}
