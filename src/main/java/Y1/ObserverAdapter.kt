package Y1

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [handler]; two adapters of one handler are the same observer. */
class ObserverAdapter(@Suppress("UNUSED_PARAMETER") kind: Int, private val handler: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = handler(value)

    override fun equals(other: Any?) = other is ObserverAdapter && other.handler == handler

    override fun hashCode() = handler.hashCode()
}
