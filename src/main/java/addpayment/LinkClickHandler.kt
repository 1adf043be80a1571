package addpayment

import android.app.Activity
import config.RemoteConfigHolder
import navigation.FragmentNavigator

/** A link of the add-card terms: 0 the card information page, 1 the terms, as the remote config names them. */
class LinkClickHandler(private val activity: Activity, private val remoteConfig: RemoteConfigHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val key = if (kind == 0) "credit_card_info_url" else "terms_and_conditions_url"
        FragmentNavigator.openUrl(activity, remoteConfig.remoteConfig.getString(key))
    }
}
