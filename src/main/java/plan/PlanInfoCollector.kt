/*
 * Each subscription it receives refreshes two text views of the line details binding: the plan
 * name as given, and the price formatted through the fragment's plan-price string resource.
 */
package plan

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import com.albebex.wireless.model.subscription.Subscription
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import databinding.LineDetailsBinding

/** Shows the line's plan: its name and monthly price. */
class PlanInfoCollector(private val binding: LineDetailsBinding, private val fragment: LineDetailsFragment) : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        ViewUtils.setTextOrGone(binding.planDescriptionText, subscription.name)
        // A null planPrice passes null here, so no price string is formatted.
        ViewUtils.setTextOrGone(
            binding.planPriceText,
            subscription.planPrice?.let { fragment.getString(R.string.line_details_plan_price, it) }
        )
    }
}
