/*
 * Function object that produces a PaymentMethodsViewModel for the given activity, fitting any slot
 * typed () -> PaymentMethodsViewModel.
 */
package com.albebex.wireless.ui.activities

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.activity.ComponentActivity
import ra.PaymentMethodsViewModel

// Resolves the view model in the activity's Koin scope.
class BillSummaryTertiaryViewModelInit(val activity: ComponentActivity) : () -> PaymentMethodsViewModel {

    override fun invoke(): PaymentMethodsViewModel {
        val viewModelStore = activity.viewModelStore
        // These extras hold the application and, when present, the intent extras, and they go into
        // resolve along with the Koin scope.
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return ViewModelProviderHelper.resolve(
            PaymentMethodsViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null
        ) as PaymentMethodsViewModel
    }
}
