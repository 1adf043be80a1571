package paymentdetailspresentation

import androidx.lifecycle.Observer

/** A LiveData observer that passes each value to [handler]. */
class ObserverAdapter(private val handler: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = handler(value)
}
