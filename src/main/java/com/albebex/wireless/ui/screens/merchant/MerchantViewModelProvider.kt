/*
 * Gets the DealDetailViewModel shared with the host activity. The view model is tied to the store
 * of the activity that MerchantRequireActivity supplies, and the fragment's default creation
 * extras are passed in when it is built.
 */
package com.albebex.wireless.ui.screens.merchant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

import viewmodels.DealDetailViewModel

class MerchantViewModelProvider(private val fragment: Fragment, private val activityProvider: MerchantRequireActivity) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.getActivityViewModel<DealDetailViewModel>(
            ownerProducer = { activityProvider() as ViewModelStoreOwner },
            extrasProducer = { fragment.defaultViewModelCreationExtras },
        )
    }
}
