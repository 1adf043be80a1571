package extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

object LiveDataExtensions {
    /** Passes the flow's values to [collector] while [owner] is started. */
    fun <T> collectIn(flow: Flow<T>, owner: LifecycleOwner, collector: (T) -> Unit) = flow.observe(owner, collector)
}
