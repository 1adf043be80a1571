package com.albebex.wireless.ui.screens.leaderboardsettings

import aa.KoinViewModelResolver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import b1.KoinGlobal
import ya.LeaderboardSettingsViewModel

class ViewModelLazyFactory(val fragment: Fragment, ownerProducer: FragmentProvider) : () -> Any? {
    val ownerProducer: () -> Any? = ownerProducer

    override fun invoke(): Any? {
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
