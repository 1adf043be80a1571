package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** An R8-merged mapping of a flow's values, by [kind]: 1 the Amazon welcome's state, as its step. */
class FlowTransform(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { collector.emit(it) }
    }
}
