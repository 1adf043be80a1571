package upgrade

import android.view.View
import com.albebex.wireless.boostone.core.model.remoteconfig.PlanUpgradeCard
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import com.albebex.wireless.model.subscription.Subscription
import sso.SsoNavigator

/** The plan upgrade card's button: changing [subscription]'s plan on the website, titled as the [card]; [kind] is the caller's. */
class UpgradeCardClickListener(
    private val fragment: LineDetailsFragment,
    private val card: PlanUpgradeCard,
    private val subscription: Subscription,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) =
        SsoNavigator.open(fragment.requireActivity(), SsoResource.ChangePlan(subscription.subscriptionId, card.title))
}
