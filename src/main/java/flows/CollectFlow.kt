package flows

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** Runs [collector] on each value of [flow] while [owner] lives. */
fun <T> collectFlow(flow: Flow<T>, owner: LifecycleOwner, collector: (T) -> Unit) = FlowBinder.flowBind(flow, owner, collector)
