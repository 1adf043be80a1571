package observer

import androidx.lifecycle.Observer

/** Passes each value to [callback]. */
class LiveDataObserver(@Suppress("UNUSED_PARAMETER") kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
