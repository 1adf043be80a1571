package features

import addpayment.AddPaymentViewModel
import managers.DataRefresher
import address.BillingAddressRepository
import address.BillingAddressViewModel
import com.albebex.wireless.boostone.ui.screens.paymentmethods.PaymentMethodsViewModel
import config.EnvironmentConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import paymentmethods.PaymentMethodsApi
import paymentmethods.PaymentMethodsRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import viewmodels.CardDeleteViewModel

/** Saved payment methods, adding a card and the billing address: their server API, repository and view models. */
object PaymentMethodsModule {
    private inline fun <reified T> org.koin.core.scope.Scope.serverApi(): T = Retrofit.Builder()
        .baseUrl(EnvironmentConfig.baseUrl)
        .client(get())
        .addConverterFactory(MoshiConverterFactory.create(get()))
        .build()
        .create(T::class.java)

    val module = module {
        single { serverApi<PaymentMethodsApi>() }
        single { PaymentMethodsRepository(get()) }
        viewModel { PaymentMethodsViewModel(androidApplication(), get()) }
        viewModel { CardDeleteViewModel(get()) }
        single { BillingAddressRepository(get()) }
        single { DataRefresher(get()) }
        viewModel { AddPaymentViewModel(get(), get(), get()) }
        viewModel { BillingAddressViewModel(get()) }
    }
}
