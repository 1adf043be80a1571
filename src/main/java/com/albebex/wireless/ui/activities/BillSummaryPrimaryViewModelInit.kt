/*
 * Function object that hands back a BillViewModel for the given activity whenever it is invoked,
 * so it fits anywhere a () -> BillViewModel is expected.
 */
package com.albebex.wireless.ui.activities

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.activity.ComponentActivity
import ra.BillViewModel

// Resolves the view model in the activity's Koin scope.
class BillSummaryPrimaryViewModelInit(val activity: ComponentActivity) : () -> BillViewModel {

    override fun invoke(): BillViewModel {
        // The activity's viewModelStore cannot be read until the activity is attached to its
        // Application, so call invoke only from onCreate onward.
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return ViewModelProviderHelper.resolve(
            BillViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null
        ) as BillViewModel
    }
}
