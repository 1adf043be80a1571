package z7

import androidx.lifecycle.Observer

/** A LiveData observer handing each value to [function] ([id]: which of the legacy screens' observers this is). */
class FunctionObserver(private val function: (Any?) -> Unit, val id: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) = function(value)
}
