package observers

import androidx.lifecycle.Observer

/** Passes each value to [callback]; [kind] is the caller's. */
class FunctionObserver(@Suppress("UNUSED_PARAMETER") kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
