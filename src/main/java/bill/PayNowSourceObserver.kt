package bill

import kotlin.jvm.internal.Ref

/** Keeps a source's latest value in [latest] (kind 0: the invoice document is ready) and updates "pay now". */
class PayNowSourceObserver<T>(private val latest: Ref.ObjectRef<T>, private val updater: () -> Unit, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        latest.element = (if (kind == 0) (value != null) else value) as T
        updater()
    }
}
