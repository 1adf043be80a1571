package observers

import androidx.lifecycle.Observer

/** Passes each value to [callback]; [kind] is the caller's. */
class ValueObserver(private val callback: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
