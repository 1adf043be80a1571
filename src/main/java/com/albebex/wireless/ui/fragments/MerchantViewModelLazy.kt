/*
 * Builds a DealsViewModel when invoked by passing ViewModelProviderHelper.createViewModel the
 * store of the owner from storeProducer, the fragment's default creation extras and the fragment's
 * scope from KoinContext.
 */
package com.albebex.wireless.ui.fragments

import viewmodelprovider.ViewModelProviderHelper
import injection.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.DealsViewModel
import kotlin.jvm.internal.Lambda

class MerchantViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: Function0<ViewModelStoreOwner>
) : Lambda<DealsViewModel>(0), () -> DealsViewModel {


    override fun invoke(): DealsViewModel {
        // storeProducer is called each time, so the store always comes from the owner it returns
        // at that call.
        val viewModelStore = storeProducer.invoke().viewModelStore

        return ViewModelProviderHelper.createViewModel(
            DealsViewModel::class.java,
            viewModelStore, "viewModelStore"
            , viewModelStore
            , this.fragment.defaultViewModelCreationExtras
            , null,
            KoinContext.getKoinScope(this.fragment),
            null
        )
    }
}
