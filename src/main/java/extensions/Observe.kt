/*
 * Collects a flow only while a lifecycle owner is visible.
 */
package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow while [owner] is started. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, onEach: (T) -> Unit) {
    owner.lifecycleScope.launch {
        // The collection is cancelled when the owner falls below STARTED and restarts from scratch
        // each time it is started again.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { onEach(it) } }
    }
}
