/*
 * Payment methods screen for this flavour. It builds the list adapter with the Amazon Pay and
 * prepaid settings, live transaction checks, and an auto-pay callback used only for prepaid. On
 * view creation it attaches callbacks for method results, delete results (prepaid only) and
 * default-payment results. These callbacks share local loading state. Both view models are
 * activity-scoped, so their state is shared with the host activity.
 */
package com.albebex.wireless.boostone.ui.screens.paymentmethods

import android.os.Bundle
import android.view.View
import com.google.android.gms.common.api.internal.j0_2
import features.FeatureFlagsImpl
import harmonypayment.HarmonyPaymentMethodsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import paymentbinding.FragmentPaymentMethodsBinding
import paymentmethods.PaymentMethodsAdapter
import paymentmethods.PaymentMethodsFragment
import settings.SettingsViewModel
import subscriber.SubscriberType

class HarmonyPaymentMethodsFragment : PaymentMethodsFragment() {
    private val settingsViewModel by activityViewModel<SettingsViewModel>()
    private val paymentMethodsViewModel by activityViewModel<HarmonyPaymentMethodsViewModel>()

    override fun createPaymentMethodsAdapter(binding: FragmentPaymentMethodsBinding): PaymentMethodsAdapter {
        // Only prepaid subscribers get a way to open auto-pay settings. Other types pass null.
        val prepaidCallback: (() -> Unit)? = if (SubscriberType.isPrePaid()) {
            { openAutoPaySettings() }
        } else {
            null
        }

        val flags = featureFlags as FeatureFlagsImpl
        // Amazon Pay is offered only when support is reported and the remote flag is true.
        val isAmazonPayEnabled = flags.isAmazonPaySupported() && flags.remoteConfig.getBoolean("amazon_pay_enabled")
        // The transaction checks are passed as lambdas, not values. The adapter therefore reads
        // the current pending and PayPal state each time it asks.
        return PaymentMethodsAdapter(
            adapterContext,
            isAmazonPayEnabled,
            SubscriberType.isPrePaid(),
            { getPaymentViewModel().isTransactionPending() },
            { getPaymentViewModel().isActivePaypalTransaction() },
            ::addPaymentMethod,
            prepaidCallback
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPaymentMethodsBinding.bind(view)
        // These locals are captured by the callbacks below and shared among them for this view.
        // Each handler gets their values as they are at the moment of the call.
        var isFirstLoad = false
        var isLoading = false
        var isLoadingStarted = false

        j0_2.P0(getPaymentViewModel().results, viewLifecycleOwner) { state ->
            handlePaymentMethodsState(binding, state, isFirstLoad, isLoading, isLoadingStarted)
            // This is set after the handler runs, so the first results emission passes false and
            // later emissions, plus the delete and default handlers, pass true.
            isFirstLoad = true
        }

        if (SubscriberType.isPrePaid()) {
            j0_2.P0(getPaymentViewModel().deletePaymentResult, viewLifecycleOwner) { result ->
                isLoading = false
                isLoadingStarted = false
                handleDeletePaymentResult(result, isFirstLoad)
            }
        }

        // isLoadingStarted is cleared before the default-payment result is handled.
        settingsViewModel.setDefaultPaymentResult.observe(viewLifecycleOwner) { result ->
            isLoadingStarted = false
            handleDefaultPaymentResult(
                result, isFirstLoad, isLoading,
                ::onDefaultPaymentMethodChangeSuccess
            )
        }
    }

    override fun observeNavigation(binding: FragmentPaymentMethodsBinding) {
        j0_2.P0(getPaymentViewModel().navigationTo, viewLifecycleOwner) { destination ->
            onNavigation(binding, destination)
        }
    }

    /**
     * The return type is narrowed so code here can use the Harmony view model's own members.
     */
    override fun getPaymentViewModel(): HarmonyPaymentMethodsViewModel = paymentMethodsViewModel
}
