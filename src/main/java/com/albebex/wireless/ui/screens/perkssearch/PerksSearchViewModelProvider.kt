/*
 * Builds a DealDetailViewModel from the host activity's ViewModelStore, so the instance is shared
 * at activity scope rather than per fragment.
 */
package com.albebex.wireless.ui.screens.perkssearch

import androidx.fragment.app.Fragment
import ae.KoinContext
import a0.ViewModelProviderHelper
import viewmodels.DealDetailViewModel

class PerksSearchViewModelProvider(private val fragment: Fragment, private val activityProvider: PerksSearchActivityProvider) : () -> DealDetailViewModel {

    override fun invoke(): DealDetailViewModel {
        val viewModelStore = activityProvider().viewModelStore
        // The creation extras and Koin scope come from the fragment, while the store itself comes
        // from the activity.
        return ViewModelProviderHelper.resolve(DealDetailViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore, fragment.defaultViewModelCreationExtras, null, KoinContext.getScope(fragment), null) as DealDetailViewModel
    }
}
