package plan

import android.view.View
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import com.albebex.wireless.model.subscription.Subscription
import sso.SsoNavigator

/** Opens the website's page for [subscription]: its plan (manage plan) or changing its phone (change phone card). */
class SubscriptionClickListener private constructor(
    private val fragment: LineDetailsFragment,
    private val subscription: Subscription,
    private val changePhone: Boolean,
) : View.OnClickListener {
    /** Manage plan. */
    constructor(fragment: LineDetailsFragment, subscription: Subscription) : this(fragment, subscription, false)

    /** Change phone. */
    constructor(subscription: Subscription, fragment: LineDetailsFragment) : this(fragment, subscription, true)

    override fun onClick(view: View) {
        val resource = if (changePhone) SsoResource.ChangeDevice("app") else SsoResource.ChangePlan(subscription.subscriptionId, null)
        SsoNavigator.open(fragment.requireActivity(), resource)
    }
}
