package X4

import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get

/**
 * The Boost Infinite dialogs' service lookups (merged lambda): the app's analytics, as `PaymentFailedDialog`'s
 * (19, read as an AnalyticsTracker) and `PortInAlreadyInProgressDialog`'s (20) lazies take it.
 */
class DependencyFactory(private val fragment: Fragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = fragment.get<AnalyticsTracker>()
}
