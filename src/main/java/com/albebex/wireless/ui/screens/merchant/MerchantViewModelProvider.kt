package com.albebex.wireless.ui.screens.merchant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import aa.n_2

import b1.c_2

import viewmodel.DealDetailViewModel

class MerchantViewModelProvider(private val fragment: Fragment, private val activityProvider: MerchantRequireActivity) : () -> Any? {
    override fun invoke(): Any? {
        val viewModelStore: ViewModelStore = (activityProvider() as ViewModelStoreOwner).viewModelStore
        val defaultViewModelCreationExtras: CreationExtras = fragment.defaultViewModelCreationExtras
        return n_2.c(DealDetailViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, c_2.i(fragment), null)
    }
}
