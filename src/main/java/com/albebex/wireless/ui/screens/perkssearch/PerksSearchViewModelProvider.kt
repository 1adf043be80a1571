package com.albebex.wireless.ui.screens.perkssearch

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import viewmodels.DealDetailViewModel

class PerksSearchViewModelProvider(private val fragment: Fragment, private val activityProvider: PerksSearchActivityProvider) : () -> DealDetailViewModel {

    override fun invoke(): DealDetailViewModel {
        return resolveViewModel(vmClass = DealDetailViewModel::class, viewModelStore = activityProvider().viewModelStore, extras = fragment.defaultViewModelCreationExtras, qualifier = null, scope = fragment.getKoinScope(), parameters = null)
    }
}
