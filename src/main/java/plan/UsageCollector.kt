package plan

import com.albebex.wireless.boostone.model.usage.DataUsageSubBalance
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import databinding.LineDetailsBinding

/** Shows the line's premium data used of what the plan allows, and its hotspot. */
class UsageCollector(private val binding: LineDetailsBinding, private val fragment: LineDetailsFragment) : (DataUsageSubBalance?) -> Unit {
    override fun invoke(data: DataUsageSubBalance?) =
        fragment.bindDataUsage(binding, data?.usedDataValue, data?.totalDataValue, data?.hotspotEnabled)
}
