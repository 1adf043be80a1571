/*
 * Gets MyDealsViewModel through ViewModelProviderHelper. It passes the activity's ViewModelStore,
 * its default creation extras and the Koin scope obtained for the activity. MyDealsActivity uses
 * this as the initializer of its lazy view model.
 */
package com.albebex.wireless.ui.screens.mydeals

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import a0.ViewModelProviderHelper

import ae.KoinContext

import viewmodel.MyDealsViewModel

class MyDealsViewModelProvider(private val activity: ComponentActivity) : () -> Any? {
    override fun invoke(): Any? {
        // ComponentActivity throws if its store is read before the activity is attached to its
        // Application, so this must not be invoked before onCreate.
        val viewModelStore: ViewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras: CreationExtras = activity.defaultViewModelCreationExtras
        return ViewModelProviderHelper.resolve(MyDealsViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null)
    }
}
