package homescreen

import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import kotlinx.coroutines.launch
import subscription.SubscriptionRefreshTask
import ui.SnackbarHelper

/**
 * Takes the values home follows, by [id]: 0 the promotions, 1 new lines pending (loads the lines),
 * 2 autopay discount pending, 3 messages about the lines.
 */
class HomeCollector(private val activity: HomeActivity, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> activity.alertLiveData.value = if ((value as List<*>).isNotEmpty()) R.string.home_promotions_banner else null
            1 -> if (value == true) activity.lifecycleScope.launch(block = SubscriptionRefreshTask(activity.subscriptionModel(), null))
            2 -> activity.dataLiveData.value = if (value == true) R.string.home_autopay_pending_banner else null
            3 -> SnackbarHelper.show(activity, value as Int, null, 126)
        }
    }
}
