package flowutil

import androidx.lifecycle.LifecycleOwner
import extensions.LiveDataExtensions
import kotlinx.coroutines.flow.Flow

/** Collects a flow while a view lifecycle is started. */
object FlowCollection {
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, collector: (T) -> Unit) =
        LiveDataExtensions.collectIn(flow, owner, collector)
}
