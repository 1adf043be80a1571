package adapters

import android.app.Activity
import com.albebex.wireless.model.remoteconfig.AppLinks
import navigation.FragmentNavigator

/** What tapping a link of the legacy settings does: the activity showing them opens the link's `redirectUrl`. */
interface SettingsItemListener {
    /**
     * Throws ClassCastException unless the implementer is an Activity.
     */
    fun onSettingsItemClick(link: AppLinks) {
        FragmentNavigator.openUrl(this as Activity, link.redirectUrl)
    }
}
