package plan

import com.albebex.wireless.boostone.model.usage.DataUsageBalance
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import databinding.LineDetailsBinding

/** Lists the perks of the line's plan, with its balance (the premium data and hotspot of the default perks). */
class BalanceCollector(private val binding: LineDetailsBinding, private val fragment: LineDetailsFragment) : (DataUsageBalance?) -> Unit {
    override fun invoke(balance: DataUsageBalance?) = LineDetailsFragment.bindPerks(
        fragment, binding, fragment.viewModel.currentSubscription?.planBusinessId, balance
    )
}
