/*
 * Resolves a VoucherViewModel from the scope that KoinContext gives for the wrapped callbacks,
 * using a plain get with no qualifier or parameters, on each invoke.
 */
package com.albebex.wireless.ui.activities

import android.content.ComponentCallbacks
import ae.KoinContext
import viewmodel.VoucherViewModel

class VoucherViewModelProvider(private val callbacks: ComponentCallbacks) : Function0<VoucherViewModel> {
    override fun invoke(): VoucherViewModel {
        return KoinContext.getScope(callbacks).get(VoucherViewModel::class, null, null)
    }
}
