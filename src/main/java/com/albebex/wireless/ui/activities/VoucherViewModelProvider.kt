package com.albebex.wireless.ui.activities

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import viewmodel.VoucherViewModel

class VoucherViewModelProvider(private val callbacks: ComponentCallbacks) : Function0<VoucherViewModel> {
    override fun invoke(): VoucherViewModel {
        return callbacks.getKoinScope().get(VoucherViewModel::class, null, null)
    }
}
