/*
 * Function object that returns a ChangePinViewModel for the given activity each time it is
 * invoked, suitable for any () -> ChangePinViewModel parameter.
 */
package com.albebex.wireless.ui.activities

import a0.ViewModelProviderHelper
import ae.KoinContext
import androidx.activity.ComponentActivity
import ra.ChangePinViewModel

// Resolves the view model in the activity's Koin scope.
class ChangePinViewModelInit(val activity: ComponentActivity) : () -> ChangePinViewModel {

    override fun invoke(): ChangePinViewModel {
        // Reading viewModelStore before the activity is attached to its Application throws
        // IllegalStateException.
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return ViewModelProviderHelper.resolve(
            ChangePinViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
            defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null
        ) as ChangePinViewModel
    }
}
