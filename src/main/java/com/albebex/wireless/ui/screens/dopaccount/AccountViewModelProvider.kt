/*
 * Lazily resolves an AccountViewModel through Koin. Each call asks the supplied lambda for the
 * store owner, then uses the fragment's default creation extras and its Koin scope.
 */
package com.albebex.wireless.ui.screens.dopaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class AccountViewModelProvider(private val fragment: Fragment, private val storeOwner: () -> ViewModelStoreOwner) : () -> AccountViewModel {
    override fun invoke(): AccountViewModel {
        // The owner is fetched on every call, so the ViewModel lives in whichever store the lambda
        // returns at that moment.
        val owner = storeOwner()
        val extras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            AccountViewModel::class,
            owner.viewModelStore,
            extras = extras,
            scope = fragment.getKoinScope(),
        )
    }
}
