/*
 * Runs one fetch of the lines through the view model, which updates its state and reports a failed
 * fetch as a message.
 */
package subscription

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the lines from the server once. */
class SubscriptionRefreshTask(private val viewModel: SubscriptionViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetch()
}
