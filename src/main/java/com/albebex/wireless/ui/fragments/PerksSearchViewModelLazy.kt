/*
 * Resolves the DealsViewModel from the ViewModelStore of whatever activityProvider returns, so it
 * lives at that owner's scope rather than the fragment's, using the fragment's default creation
 * extras and its Koin scope.
 */
package com.albebex.wireless.ui.fragments

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import ra.DealsViewModel

class PerksSearchViewModelLazy(val fragment: Fragment, val activityProvider: () -> Any) :
    Function0<DealsViewModel> {
    override fun invoke(): DealsViewModel {
        // Throws ClassCastException if the provider returns something that is not a
        // ViewModelStoreOwner.
        val viewModelStore = (activityProvider() as ViewModelStoreOwner).viewModelStore
        return ViewModelProviderHelper.resolveViewModel(
            DealsViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            KoinContext.getScope(fragment),
            null
        )
    }
}
