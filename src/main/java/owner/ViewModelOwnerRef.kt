package owner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** The owner that keeps the communication-preferences view model of [fragment]'s wizard step: its activity, so
 *  that every step and dialog shares one ([id] as the callers number them). */
class ViewModelOwnerRef(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") id: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}
