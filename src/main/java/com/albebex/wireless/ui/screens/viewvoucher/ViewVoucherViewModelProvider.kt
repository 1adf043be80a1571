/*
 * Supplies the activity's ViewVoucherViewModel through Koin when invoked, passing the activity's
 * default creation extras; repeat calls on the same activity get the instance kept in its
 * ViewModelStore.
 */
package com.albebex.wireless.ui.screens.viewvoucher

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.ViewVoucherViewModel

class ViewVoucherViewModelProvider(val activity: ComponentActivity) : () -> ViewVoucherViewModel {
    override fun invoke(): ViewVoucherViewModel {
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return activity.getViewModel<ViewVoucherViewModel>(extrasProducer = { defaultViewModelCreationExtras })
    }
}
