/*
 * Function object that returns a PaymentViewModel for the given activity on each call, built the
 * same way as the other bill summary view model initializers.
 */
package com.albebex.wireless.ui.activities

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.activity.ComponentActivity
import ra.PaymentViewModel

// Resolves the view model in the activity's Koin scope.
class BillSummarySecondaryViewModelInit(val activity: ComponentActivity) : () -> PaymentViewModel {

    override fun invoke(): PaymentViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        // The result is cast, so anything other than a PaymentViewModel coming back from resolve
        // fails with ClassCastException.
        return ViewModelProviderHelper.resolve(
            PaymentViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null
        ) as PaymentViewModel
    }
}
