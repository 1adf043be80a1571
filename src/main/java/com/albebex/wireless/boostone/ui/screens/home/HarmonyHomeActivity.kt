/*
 * Home screen for this flavour. It supplies the app-home navigation graph and uses the Harmony
 * payment methods view model as home state. It also forwards that view model's navigation
 * destinations to navigate(). In onCreate, every value stored under the notice key is shown as a
 * notice, and only post-paid subscribers also follow billing status.
 */
package com.albebex.wireless.boostone.ui.screens.home

import android.os.Bundle
import com.albebex.wireless.boostone.R
import extensions.observe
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
    private val layoutResId = R.navigation.nav_app_home

    private val paymentMethodsViewModel by viewModel<HarmonyPaymentMethodsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (localStorage as LocalStorageImpl).observe(StorageKey.NOTICE).observe(this) { notice -> showNotice(notice) }

        // Each billing status emission reruns observeBillingState. The emitted value itself is
        // ignored.
        if (SubscriberType.isPostPaid()) {
            billingViewModel.status.observe(this) {
                observeBillingState()
            }
        }
    }

    override fun getContentLayoutId() = layoutResId

    override fun getHomeState(): PaymentMethodsViewModel = paymentMethodsViewModel

    override fun observePaymentNavigation() {
        paymentMethodsViewModel.navigationTo.observe(this) { destination -> navigate(destination) }
    }
}
