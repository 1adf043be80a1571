package com.albebex.wireless.ui.screens.dealdetail

import androidx.activity.ComponentActivity
import b1.c_2
import kotlin.jvm.internal.Lambda
import viewmodels.DealDetailViewModel

class ActivityViewModelProvider(private val activity: ComponentActivity) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return aa.n_2.c(
            DealDetailViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, c_2.i(activity), null
        )
    }
}
