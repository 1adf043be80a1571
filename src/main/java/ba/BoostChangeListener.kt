package ba

import com.albebex.wireless.boostone.model.usage.DataUsageSubBalance
import com.albebex.wireless.myaccountfoundation.activities.DataUsageActivity

/** Shows the loaded data balance on the legacy data usage screen ([DataUsageActivity.showDataUsage]). */
class BoostChangeListener(private val activity: DataUsageActivity) : (Any?) -> Unit {

    override fun invoke(usage: Any?) = activity.showDataUsage(usage as? DataUsageSubBalance)
}
