package flows

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Runs [collector] on each value of a flow while [owner] lives. */
object FlowBinder {
    fun <T> flowBind(flow: Flow<T>, owner: LifecycleOwner, collector: (T) -> Unit) {
        owner.lifecycleScope.launch { flow.collect { collector(it) } }
    }
}
