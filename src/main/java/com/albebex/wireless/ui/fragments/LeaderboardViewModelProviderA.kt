/*
 * Supplies MainViewModel on demand: each call takes the store from the owner provider and has
 * ViewModelProviderHelper obtain the model for that store.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import di.KoinScopeAccess
import provider.ViewModelProviderHelper
import viewmodel.MainViewModel

internal class LeaderboardViewModelProviderA(
    private val fragment: Fragment,
    private val storeOwnerProvider: () -> ViewModelStoreOwner
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        val viewModelStore = storeOwnerProvider().viewModelStore
        // Also passes the fragment's default creation extras and Koin scope, with the store given
        // twice under the label viewModelStore.
        return ViewModelProviderHelper.obtainViewModel(
            MainViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            KoinScopeAccess.koinScope(fragment),
            null
        )
    }
}
