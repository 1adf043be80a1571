/*
 * Deferred supplier that resolves a CoinsViewModel by giving a helper the producer's view model
 * store, the fragment's default creation extras and the fragment's scope.
 */
package com.albebex.wireless.ui.fragments

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import ra.CoinsViewModel

class ViewModelProviderC(
        val fragment: Fragment,
        val storeProducer: () -> ViewModelStoreOwner
) : Lambda<Any?>(0), Function0<Any?> {

  override fun invoke(): Any? {
    // The producer runs on every invoke, so the store owner is fetched at call time rather than
    // when this object is built.
    val owner = storeProducer()
    val viewModelStore = owner.viewModelStore
    val defaultExtras = fragment.defaultViewModelCreationExtras
    val result = ViewModelProviderHelper.resolveViewModel(CoinsViewModel::class.java, viewModelStore, "viewModelStore",
        viewModelStore, defaultExtras, null, KoinContext.getKoinScope(fragment), null)

    return result
  }
}
