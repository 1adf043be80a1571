/*
 * Supplies ChallengeTemplateBody on demand: every call reads the store from the owner provider,
 * then has ViewModelProviderHelper obtain the instance for that store.
 */
package com.albebex.wireless.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import di.KoinScopeAccess
import provider.ViewModelProviderHelper
import viewmodel.ChallengeTemplateBody

internal class LeaderboardViewModelProviderC(
    private val fragment: Fragment,
    private val storeOwnerProvider: () -> ViewModelStoreOwner
) : () -> ChallengeTemplateBody {
    override fun invoke(): ChallengeTemplateBody {
        val viewModelStore = storeOwnerProvider().viewModelStore
        // Also passes the fragment's default creation extras and Koin scope, with the store given
        // twice under the label viewModelStore.
        return ViewModelProviderHelper.obtainViewModel(
            ChallengeTemplateBody::class.java,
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
