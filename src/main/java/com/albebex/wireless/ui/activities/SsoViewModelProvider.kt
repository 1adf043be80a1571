/*
 * Returns the RedeemViewModel for the wrapped activity through Koin's getViewModel, which reuses
 * the one held in that activity's ViewModelStore.
 */
package com.albebex.wireless.ui.activities

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ra.RedeemViewModel

class SsoViewModelProvider(private val activity : ComponentActivity) : Function0<RedeemViewModel> {
    override fun invoke(): RedeemViewModel {
        return activity.getViewModel()
    }
}
