/*
 * Builds a SettingsViewModel when invoked by handing ViewModelProviderHelper.createViewModel the
 * store of the owner from storeProducer, the fragment's default creation extras and the fragment's
 * scope from KoinContext.
 */
package com.albebex.wireless.ui.fragments

import viewmodelprovider.ViewModelProviderHelper
import injection.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.SettingsViewModel
import kotlin.jvm.internal.Lambda

class LeaderboardThirdViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: Function0<ViewModelStoreOwner>
) : Lambda<SettingsViewModel>(0), () -> SettingsViewModel {

    override fun invoke(): SettingsViewModel {
        // The owner is requested anew on each invoke and is not cached, so a changed storeProducer
        // result changes the store used.
        val viewModelStore = storeProducer.invoke().viewModelStore

        return ViewModelProviderHelper.createViewModel(
            SettingsViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            KoinContext.getKoinScope(fragment),
            null
        )
    }
}
