package producers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** The owner that keeps the view model of [fragment] (a communication-preferences dialog or screen): its activity,
 *  shared with the wizard ([id] as the callers number them). */
class OwnerProducer(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") id: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}
