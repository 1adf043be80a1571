package com.albebex.wireless.ui.screens.dopaccount

import accountviewmodels.PaymentViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class PaymentViewModelProvider(private val fragment: Fragment, private val storeOwner: () -> ViewModelStoreOwner) : () -> PaymentViewModel {
    override fun invoke(): PaymentViewModel {
        val owner = storeOwner()
        val extras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            PaymentViewModel::class,
            owner.viewModelStore,
            extras = extras,
            scope = fragment.getKoinScope(),
        )
    }
}
