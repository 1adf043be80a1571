package com.albebex.wireless.ui.screens.dopaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import settings.SettingsViewModel

internal class SettingsViewModelProvider(private val fragment: Fragment, private val storeOwner: () -> ViewModelStoreOwner) : () -> SettingsViewModel {
    override fun invoke(): SettingsViewModel {
        val owner = storeOwner()
        val extras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            SettingsViewModel::class,
            owner.viewModelStore,
            extras = extras,
            scope = fragment.getKoinScope(),
        )
    }
}
