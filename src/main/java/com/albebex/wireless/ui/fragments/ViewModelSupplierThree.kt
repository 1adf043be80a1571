/*
 * Resolves a SurchargeViewModel on demand by asking the given producer for a store owner. It then
 * takes that owner's ViewModelStore, the fragment's default creation extras and the fragment's
 * Koin scope, and hands them to ViewModelProviderHelper.
 */
package com.albebex.wireless.ui.fragments

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import ra.SurchargeViewModel

class ViewModelSupplierThree(val fragment: Fragment, val viewModelStoreProducer: () -> Any) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Throws ClassCastException if the producer returns anything that is not a
        // ViewModelStoreOwner.
        val viewModelStoreOwner = viewModelStoreProducer.invoke() as ViewModelStoreOwner
        val viewModelStore = viewModelStoreOwner.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val klass = SurchargeViewModel::class.java
        val scope = KoinContext.getScope(fragment)
        // Resolves the view model from the owner's store within the fragment's Koin scope
        return ViewModelProviderHelper.resolveViewModel(klass, viewModelStore, "viewModelStore", viewModelStore, defaultViewModelCreationExtras, null, scope, null)
    }
}
