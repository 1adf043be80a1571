/*
 * Records a pending navigation on home, suspends until home is resumed, then navigates and clears
 * the record.
 */
package homescreen

import androidx.lifecycle.withResumed
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens [action] once home is resumed. */
class NavigationTask(
    private val activity: HomeActivity,
    private val action: PendingNavigation,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is set before waiting, so lastAction holds the navigation while home is not yet
        // resumed.
        activity.lastAction = action
        activity.withResumed {
            activity.navController.navigate(action.actionId, action.args)
            activity.lastAction = null
        }
    }
}
