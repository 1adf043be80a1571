/*
 * Builds an ImagesViewModel when invoked by handing ViewModelProviderHelper.createViewModel the
 * store of the owner from storeProducer, the fragment's default creation extras and the scope
 * KoinContext returns for the fragment.
 */
package com.albebex.wireless.ui.fragments

import viewmodelprovider.ViewModelProviderHelper
import injection.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.ImagesViewModel
import kotlin.jvm.internal.Lambda

class LeaderboardFirstViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: Function0<ViewModelStoreOwner>
) : Lambda<ImagesViewModel>(0), () -> ImagesViewModel {

    override fun invoke(): ImagesViewModel {
        // storeProducer is called again on every invoke, so the store used comes from whatever
        // owner it returns at that moment.
        val viewModelStore = storeProducer.invoke().viewModelStore
        return ViewModelProviderHelper.createViewModel(
            ImagesViewModel::class.java,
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
