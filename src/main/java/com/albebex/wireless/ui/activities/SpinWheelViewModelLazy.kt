/*
 * Supplies a ChallengeViewModel for the held activity by handing its ViewModelStore, default
 * creation extras and dependency scope to ViewModelProviderHelper.createViewModel.
 */
package com.albebex.wireless.ui.activities

import androidx.activity.ComponentActivity
import di.dependencyScope
import helpers.ViewModelProviderHelper
import viewmodels.ChallengeViewModel

class SpinWheelViewModelLazy(val activity: ComponentActivity) : () -> ChallengeViewModel {
    override fun invoke(): ChallengeViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        // The activity's viewModelStore goes in twice, next to the literal label "viewModelStore",
        // and the two null arguments are passed through as they stand.
        return ViewModelProviderHelper.createViewModel(
            ChallengeViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            activity.dependencyScope(),
            null
        )
    }
}
