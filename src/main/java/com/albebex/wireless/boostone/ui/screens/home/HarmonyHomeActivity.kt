package com.albebex.wireless.boostone.ui.screens.home

import android.os.Bundle
import com.google.android.gms.common.api.internal.j0_2
import harmonypayment.HarmonyPaymentMethodsViewModel
import main.BaseHomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentmethods.PaymentMethodsViewModel
import settings.SettingsViewModel
import storage.LocalStorageImpl
import storage.StorageKey
import subscriber.SubscriberType

class HarmonyHomeActivity : BaseHomeActivity() {

    private val settingsViewModel by viewModel<SettingsViewModel>()
    private val layoutResId = 2131820544

    private val paymentMethodsViewModel by viewModel<HarmonyPaymentMethodsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        j0_2.P0((localStorage as LocalStorageImpl).observe(StorageKey.NOTICE), this) { notice -> showNotice(notice) }

        if (SubscriberType.isPostPaid()) {
            billingViewModel.status.observe(this) {
                observeBillingState()
            }
        }
    }

    override fun getContentLayoutId() = layoutResId

    override fun getHomeState(): PaymentMethodsViewModel = paymentMethodsViewModel

    override fun observePaymentNavigation() {
        j0_2.P0(paymentMethodsViewModel.navigationTo, this) { destination -> navigate(destination) }
    }
}
