package plan

import analytics.AnalyticsTracker
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import config.RemoteConfigHolder
import org.koin.android.ext.android.get
import sso.SsoNavigator
import subscriptions.SubscriptionRepository
import util.navigateActivation

/**
 * The line's details' callbacks, told apart by [kind]: the banner's actions (0 the pending plan change opens the plan
 * on the website, 1 a line whose activation needs the user's help opens the activation), the screen's dependencies
 * (3 analytics, 4 the lines' repository, 5 the remote config) and the owners of its view models (2 the activity,
 * 6 the screen).
 */
class LineDetailsCallback(private val fragment: LineDetailsFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.viewModel.getSubscriptionId()?.let { id ->
            SsoNavigator.open(fragment.requireActivity(), SsoResource.ChangePlan(id, null))
        } ?: Unit
        1 -> navigateActivation(fragment.requireActivity())
        2 -> fragment.requireActivity()
        3 -> fragment.get<AnalyticsTracker>()
        4 -> fragment.get<SubscriptionRepository>()
        5 -> fragment.get<RemoteConfigHolder>()
        6 -> fragment
        else -> Unit
    }
}
