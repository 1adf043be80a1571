package com.albebex.wireless.ui.screens.mydeals

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import aa.n_2

import b1.c_2

import viewmodel.MyDealsViewModel

class MyDealsViewModelProvider(private val activity: ComponentActivity) : () -> Any? {
    override fun invoke(): Any? {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras: CreationExtras = activity.defaultViewModelCreationExtras
        return n_2.c(MyDealsViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, c_2.i(activity), null)
    }
}
