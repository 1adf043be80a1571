/*
 * Maps an integer id to one of home's values or actions. Id 0 stores true under BannerPreference
 * in the activation model. Id 9 builds a new ActivationMessageMapper over the activity's
 * preferences. The other ids fetch a Koin service or an activity-scoped view model, and any id not
 * listed throws.
 */
package homescreen

import account.AccountViewModel
import analytics.AnalyticsTracker
import activation.ActivationMessageMapper
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import config.RemoteConfigHolder
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import remoteconfig.RemoteConfigViewModel
import storage.ActivationStore
import storage.BannerPreference
import storage.UserSession
import subscription.PromoViewModel
import subscription.SubscriptionViewModel

/** The values and actions of [HomeActivity] that it makes lazily, by [id]: 0 closes the activation banner. */
class HomeActivityFunction(private val activity: HomeActivity, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> activity.activationModel().set(BannerPreference, true)
        8 -> activity.get<UserSession>()
        9 -> ActivationMessageMapper(activity.preferences())
        10 -> activity.get<ActivationStore>()
        11 -> activity.get<RemoteConfigHolder>()
        // getViewModel keeps one instance in the activity's store, so repeated calls for ids 12 to
        // 15 return the same model.
        12 -> activity.getViewModel<SubscriptionViewModel>()
        13 -> activity.getViewModel<PromoViewModel>()
        14 -> activity.getViewModel<AccountViewModel>()
        15 -> activity.getViewModel<RemoteConfigViewModel>()
        16 -> activity.get<AnalyticsTracker>()
        else -> error("no home value $id")
    }
}
