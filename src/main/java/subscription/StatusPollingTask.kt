/*
 * Polls the lines every 30 seconds until its scope is cancelled. It fetches only while some line's
 * activation is in progress.
 */
package subscription

import E6.ActivationStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** While a line is being activated, asks the server for the lines every [INTERVAL_MS]. */
class StatusPollingTask(private val viewModel: SubscriptionViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // Waits first, so the first check comes 30 seconds after the start.
            delay(INTERVAL_MS)
            // If nothing is loaded yet, it waits another round.
            val lines = viewModel.current?.subscriptions ?: continue
            if (lines.any { it.activationStatus == ActivationStatus.IN_PROGRESS }) viewModel.fetch()
        }
    }

    companion object {
        const val INTERVAL_MS = 30_000L
    }
}
