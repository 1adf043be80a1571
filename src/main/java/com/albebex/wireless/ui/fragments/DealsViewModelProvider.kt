/*
 * Supplies DealsViewModel through Koin when invoked, scoping it to whichever ViewModelStoreOwner
 * the given producer returns.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ra.DealsViewModel

class DealsViewModelProvider(
    private val fragment: Fragment,
    private val viewModelStoreOwnerProvider: () -> ViewModelStoreOwner
) : Function0<DealsViewModel> {
    override fun invoke(): DealsViewModel {
        // The owner is taken from the producer at call time, not when this provider is
        // constructed.
        return fragment.getViewModel(ownerProducer = viewModelStoreOwnerProvider)
    }
}
