package homescreen

import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import subscriptions.SubscriptionsData

/** Updates the activation banner and dialogs of home as the lines change. */
class SubscriptionsObserver(private val activity: HomeActivity) : (SubscriptionsData) -> Unit {
    override fun invoke(state: SubscriptionsData) = activity.onSubscriptionsUpdated(state)
}
