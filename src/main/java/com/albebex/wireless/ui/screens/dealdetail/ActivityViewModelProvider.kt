/*
 * A zero-argument function that, on each call, returns the activity's DealDetailViewModel from
 * Koin, supplying the activity's default view-model creation extras as the extras to use.
 */
package com.albebex.wireless.ui.screens.dealdetail

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.DealDetailViewModel

class ActivityViewModelProvider(private val activity: ComponentActivity) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? {
        return activity.getViewModel<DealDetailViewModel>(extrasProducer = { activity.defaultViewModelCreationExtras })
    }
}
