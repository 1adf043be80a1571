/*
 * Builds a HomeViewModelE when invoked by giving ViewModelProviderHelper.createViewModel the store
 * of the owner from storeProducer, the fragment's default creation extras and the fragment's scope
 * from KoinContext.
 */
package com.albebex.wireless.ui.fragments

import viewmodelprovider.ViewModelProviderHelper
import injection.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.HomeViewModelE
import kotlin.jvm.internal.Lambda

class LeaderboardSecondViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: Function0<ViewModelStoreOwner>
) : Lambda<HomeViewModelE>(0), () -> HomeViewModelE {

    override fun invoke(): HomeViewModelE {
        // storeProducer is invoked on every call, so the store used is whatever the owner exposes
        // at that moment.
        val viewModelStore = storeProducer.invoke().viewModelStore
        return ViewModelProviderHelper.createViewModel(
            HomeViewModelE::class.java,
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
