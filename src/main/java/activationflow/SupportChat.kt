package activationflow

import analytics.AnalyticsTracker
import android.app.Activity
import config.RemoteConfigHolder
import navigation.FragmentNavigator
import org.koin.java.KoinJavaComponent.get

/** Chat with support: the contact page that the remote config names. */
object SupportChat {
    fun start(activity: Activity, analytics: AnalyticsTracker) {
        analytics.trackEvent("Chat", "activation")
        FragmentNavigator.openUrl(activity, get<RemoteConfigHolder>(RemoteConfigHolder::class.java).remoteConfig.getString("contact_us_url"))
    }
}
