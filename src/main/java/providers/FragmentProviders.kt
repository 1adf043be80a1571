package providers

import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import config.RemoteConfigHolder
import org.koin.android.ext.android.get

/** What a screen needs, by [id]: 0 its activity (the owner of the view models it shares), 1 analytics, 2 remote config. */
class FragmentProviders(private val fragment: Fragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> fragment.requireActivity()
        1 -> fragment.get<AnalyticsTracker>()
        else -> fragment.get<RemoteConfigHolder>()
    }
}
