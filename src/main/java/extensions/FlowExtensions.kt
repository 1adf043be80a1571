package extensions

import androidx.lifecycle.LifecycleOwner
import flowutil.FlowCollection
import kotlinx.coroutines.flow.Flow

/** Collects this flow with [collector] while [owner] is started. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, collector: (T) -> Unit) =
    FlowCollection.collectWithLifecycle(this, owner, collector)
