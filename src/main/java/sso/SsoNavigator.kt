package sso

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.ui.activities.SsoActivity

/** Opens a page of the account website (single sign-on) in the SSO page, which signs the user in there. */
object SsoNavigator {
    fun open(activity: Activity, resource: SsoResource) {
        activity.startActivity(Intent(activity, SsoActivity::class.java).putExtra("SSO_RESOURCE_EXTRA", bundleOf("SSO_RESOURCE" to resource)))
    }
}
