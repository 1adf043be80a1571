package features

import account.UserSession
import accountdata.AccountServiceImpl
import analytics.AnalyticsHelper
import analytics.WebInteractionTracker
import config.EnvironmentConfig
import bill.InvoiceViewModel
import billing.BillViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import payment.PaymentApi
import payment.PaymentHistoryApi
import paymentdetailspresentation.PaymentHistoryDetailsViewModel
import paymenthistorypresentation.PaymentHistoryViewModel
import payment.PaymentViewModel
import retrofit2.Retrofit
import session.SessionHolder
import retrofit2.converter.moshi.MoshiConverterFactory

/** The bill, payments and payment history: their data and view models. */
object BillModule {
    val module = module {
        single { AccountServiceImpl(get()) }
        single { UserSession(get(), get()) } bind SessionHolder::class
        single { AnalyticsHelper() }
        viewModel { InvoiceViewModel(get(), get(), get()) }
        viewModel { BillViewModel(get()) }
        single {
            Retrofit.Builder()
                .baseUrl(EnvironmentConfig.baseUrl)
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(PaymentHistoryApi::class.java)
        }
        single { WebInteractionTracker(get()) }
        viewModel { PaymentHistoryViewModel(get()) }
        viewModel { PaymentHistoryDetailsViewModel(get()) }
        viewModel { PaymentViewModel(get(), get(), get()) }
        single {
            Retrofit.Builder()
                .baseUrl(EnvironmentConfig.baseUrl)
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(PaymentApi::class.java)
        }
    }
}
