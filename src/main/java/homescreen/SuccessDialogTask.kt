package homescreen

import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reports that home told the user a line is activated. */
class SuccessDialogTask(private val activity: HomeActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.analyticsHelper.logEvent("activation_success", null)
}
