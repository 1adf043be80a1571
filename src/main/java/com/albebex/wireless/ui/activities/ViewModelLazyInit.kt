/*
 * Lazily produces the HomeViewModelE for a component activity from the activity's view model
 * store, its default creation extras and a value derived from the activity.
 */
package com.albebex.wireless.ui.activities

import a0.n0_2
import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda
import viewmodel.HomeViewModelE

class ViewModelLazyInit(private val activity: ComponentActivity) : Lambda<HomeViewModelE>(0),
    () -> HomeViewModelE {
    override fun invoke(): HomeViewModelE {
        // These values are read inside invoke, so the activity is touched only when the value is
        // requested.
        val viewModelStore = activity.viewModelStore
        val extras = activity.defaultViewModelCreationExtras
        return n0_2.h(
            HomeViewModelE::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            extras,
            null,
            ae.e_2.c0(activity),
            null
        )
    }
}
