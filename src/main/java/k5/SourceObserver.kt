package k5

import kotlin.jvm.internal.Ref

/**
 * Keeps what one source of the pay-now state gave in [value] ([kind] 0 the PDF: that it is loaded; 1 the bill: the bill
 * itself), then lets [combiner] work the state out again.
 */
class SourceObserver(
    private val value: Ref.ObjectRef<*>,
    private val combiner: () -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(newValue: Any?) {
        (value as Ref.ObjectRef<Any?>).element = if (kind == 0) true else newValue
        combiner()
    }
}
