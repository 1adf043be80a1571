package collectors

import kotlin.jvm.internal.Ref

/** Keeps the latest value of a flow in [ref] for the screen's later use. */
class CapturingCollector(private val ref: Ref.ObjectRef<Any>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != null) ref.element = value
    }
}
