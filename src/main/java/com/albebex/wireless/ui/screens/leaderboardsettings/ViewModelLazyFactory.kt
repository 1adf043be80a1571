/*
 * Produces the LeaderboardSettingsViewModel when invoked. It asks ownerProducer for the store
 * owner and takes its ViewModelStore. It then passes that store, the fragment's default creation
 * extras and the fragment's KoinGlobal scope to KoinViewModelResolver.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import aa.KoinViewModelResolver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import b1.KoinGlobal
import leaderboard.LeaderboardSettingsViewModel

class ViewModelLazyFactory(val fragment: Fragment, ownerProducer: FragmentProvider) : () -> LeaderboardSettingsViewModel {
    /**
     * Widened to return Any?, so invoke must cast the result. A non-ViewModelStoreOwner result
     * throws ClassCastException.
     */
    val ownerProducer: () -> Any? = ownerProducer

    override fun invoke(): LeaderboardSettingsViewModel {
        // Read on each invoke, not cached.
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return KoinViewModelResolver.resolve(
            LeaderboardSettingsViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            KoinGlobal.getScope(fragment),
            null,
        )
    }
}
