package com.albebex.wireless.ui.screens.viewvoucher

import aa.n_2
import androidx.activity.ComponentActivity
import b1.c_2
import viewmodels.ViewVoucherViewModel

class ViewVoucherViewModelProvider(val activity: ComponentActivity) : () -> Any? {
    override fun invoke(): Any? {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return n_2.c(
            ViewVoucherViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            c_2.i(activity),
            null
        )
    }
}
