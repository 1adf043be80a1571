/*
 * Supplies the activity's bill view model each time it is invoked.
 */
package la

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.activity.ComponentActivity
import ra.BillViewModel

// Resolves the bill view model in the activity's Koin scope.
class BillViewModelSupplier(private val activity: ComponentActivity) : () -> BillViewModel {

    override fun invoke(): BillViewModel {
        val viewModelStore = activity.viewModelStore
        // The store is passed twice, beside the creation extras and the Koin scope; the cast
        // throws on any other type.
        return ViewModelProviderHelper.resolve(
            BillViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            activity.defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null
        ) as BillViewModel
    }
}
