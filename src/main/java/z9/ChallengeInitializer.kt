package z9

import android.content.ComponentCallbacks
import analytics.AnalyticsTracker
import config.RemoteConfigHolder
import org.koin.android.ext.android.getKoin

/** The legacy spin screen's service lookups (merged lambda): 19 its analytics, 20 its remote config. */
class ChallengeInitializer(private val owner: ComponentCallbacks, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        19 -> owner.getKoin().get<AnalyticsTracker>()
        else -> owner.getKoin().get<RemoteConfigHolder>()
    }
}
