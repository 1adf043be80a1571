/*
 * Produces a DealDetailViewModel when invoked by passing the view model store from
 * activityProvider, the fragment's default creation extras and c_2.i(fragment) to n_2.c.
 */
package com.albebex.wireless.ui.screens.locationsearch

import aa.n_2
import androidx.fragment.app.Fragment
import b1.c_2
import viewmodel.DealDetailViewModel

class ViewModelProvider(
    private val fragment: Fragment,
    private val activityProvider: ActivityProvider
) : () -> Any {

    // Resolves the view model from the hosting activity's store
    override fun invoke(): Any {
        // The store is read again from activityProvider on every invoke rather than from the
        // fragment, while the creation extras still come from the fragment.
        val viewModelStore = activityProvider().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return n_2.c(
            DealDetailViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            c_2.i(fragment),
            null
        )
    }
}
