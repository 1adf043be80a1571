package adapter

import adapters.SettingsAdapter
import adapters.SettingsItemListener
import android.content.Context
import com.albebex.wireless.model.remoteconfig.AppLinks

/** The leaderboard settings' options (remote config `leaderboard_settings`): the legacy settings' rows; a tap hands on its id. */
class AppLinksAdapter(context: Context, items: List<AppLinks>, listener: Listener) :
    SettingsAdapter(context, items, object : SettingsItemListener {
        override fun onSettingsItemClick(link: AppLinks) = listener.showAppLinkPopup(link.id, link.linkLabel)
    }) {

    interface Listener {
        fun showAppLinkPopup(appLink: String, appLinkName: String?)
    }
}
