/*
 * Hands home's launch URI to openUriIfSupported and clears the intent's data when the link was
 * opened.
 */
package homescreen

import android.content.Intent
import android.net.Uri
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the app link that started home, once. */
class IntentHandlingTask(
    private val activity: HomeActivity,
    private val data: Uri?,
    private val intent: Intent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or false result leaves the data in place for a later try.
        if (HomeActivity.openUriIfSupported(activity, data) == true) intent.data = null
    }
}
