/*
 * Picks a view model class by id and gets it through a ViewModelProvider on the owner the lambda
 * returns. The provider's factory asks the fragment's Koin container for the class. The provider
 * returns the instance already in that owner's store, so Koin is asked only when the store has
 * none.
 */
package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import inbox.NotificationsViewModel
import ordering.OrderDetailsViewModel
import org.koin.android.ext.android.getKoin

/** The view model [id] of [fragment]'s screen, kept by the owner that [owner] gives: 13 the notifications, 16 an order's
 *  details. */
class ViewModelLoader(private val id: Int, private val fragment: Fragment, private val owner: () -> Any) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val type: Class<out ViewModel> = when (id) {
            13 -> NotificationsViewModel::class.java
            16 -> OrderDetailsViewModel::class.java
            else -> error("no view model $id")
        }
        val koin = fragment.getKoin()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = koin.get(modelClass.kotlin) as T
        }
        // owner() must return a ViewModelStoreOwner, or the cast throws.
        return ViewModelProvider(owner() as ViewModelStoreOwner, factory)[type]
    }
}
