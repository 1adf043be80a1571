/*
 * Function object that returns a SurchargeViewModel for the given activity on each invocation, so
 * it fits wherever a () -> SurchargeViewModel is needed.
 */
package com.albebex.wireless.ui.activities

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.activity.ComponentActivity
import ra.SurchargeViewModel

// Resolves the view model in the activity's Koin scope.
class MyPlanViewModelInit(val activity: ComponentActivity) : () -> SurchargeViewModel {

    override fun invoke(): SurchargeViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        // The cast throws ClassCastException if resolve hands back anything other than a
        // SurchargeViewModel.
        return ViewModelProviderHelper.resolve(
            SurchargeViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null
        ) as SurchargeViewModel
    }
}
