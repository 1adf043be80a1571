/*
 * Wires saved payment methods, card entry and billing addresses into Koin. The payment methods API
 * feeds a shared repository, which the view models receive by type. The billing address repository
 * and the data refresher are also shared singletons, while each view model is created per owner.
 */
package features

import core.serverApi
import addpayment.AddPaymentViewModel
import managers.DataRefresher
import address.BillingAddressRepository
import address.BillingAddressViewModel
import com.albebex.wireless.boostone.ui.screens.paymentmethods.PaymentMethodsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import paymentmethods.PaymentMethodsApi
import paymentmethods.PaymentMethodsRepository
import viewmodels.CardDeleteViewModel

/** Saved payment methods, adding a card and the billing address: their server API, repository and view models. */
object PaymentMethodsModule {

    val module = module {
        single { serverApi<PaymentMethodsApi>() }
        single { PaymentMethodsRepository(get()) }
        viewModel { PaymentMethodsViewModel(androidApplication(), get()) }
        viewModel { CardDeleteViewModel(get()) }
        single { BillingAddressRepository(get()) }
        single { DataRefresher(get()) }
        // AddPaymentViewModel's three arguments are each resolved by their parameter type, so each
        // one needs a matching definition in a loaded module.
        viewModel { AddPaymentViewModel(get(), get(), get()) }
        viewModel { BillingAddressViewModel(get()) }
    }
}
