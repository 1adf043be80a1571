package homescreen

import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Works out the activation banner again from the lines home has, when home comes back. */
class BannerRefreshTask(private val activity: HomeActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.subscriptionModel().current?.let(activity::onSubscriptionsUpdated)
    }
}
