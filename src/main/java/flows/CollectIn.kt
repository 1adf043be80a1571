package flows

import androidx.lifecycle.LifecycleOwner
import extensions.observe
import kotlinx.coroutines.flow.Flow

/** Passes the flow's values to [collector] while [owner] is started. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, collector: (T) -> Unit) = observe(owner, collector)
