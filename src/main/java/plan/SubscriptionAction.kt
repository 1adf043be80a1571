package plan

import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import com.albebex.wireless.model.subscription.Subscription
import sso.SsoNavigator
import util.navigateActivation

/**
 * The status banner's button for [subscription]: 0 keeps a line that is pending disconnect (its plan on the website),
 * 1 retries a failed activation, 2 starts the activation of a line not activated yet.
 */
class SubscriptionAction(
    private val fragment: LineDetailsFragment,
    private val subscription: Subscription,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> SsoNavigator.open(fragment.requireActivity(), SsoResource.ChangePlan(subscription.subscriptionId, null))
        else -> navigateActivation(fragment.requireActivity())
    }
}
