package X4

import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get

/**
 * The Boost Infinite dialogs' lazy view-model lookups (merged lambda): the app's analytics, as the Harmony copies
 * of these dialogs (`boostone.ui.dialogs.CardExpiredDialog`) and `ActivationSuccessDialog`'s (3) take it; 5 is
 * `AddPaymentErrorDialog`'s.
 */
class LazyInitializer(private val fragment: Fragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = fragment.get<AnalyticsTracker>()
}
