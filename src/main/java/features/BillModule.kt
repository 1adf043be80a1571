/*
 * Koin definitions for the bill, payment and payment history screens: singletons for the account
 * service, the session, analytics and three server APIs, plus a view model factory for each
 * screen. Each get() is resolved by type when its definition is first built, so every constructor
 * argument needs a definition in some loaded module.
 */
package features

import core.serverApi
import account.UserSession
import accountdata.AccountServiceImpl
import analytics.AnalyticsHelper
import analytics.WebInteractionTracker
import bill.InvoiceViewModel
import billing.BillViewModel
import history.BillHistoryApi
import history.BillHistoryViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import payment.PaymentApi
import payment.PaymentHistoryApi
import paymentdetailspresentation.PaymentHistoryDetailsViewModel
import paymenthistorypresentation.PaymentHistoryViewModel
import payment.PaymentViewModel
import session.SessionHolder

/** The bill, payments and payment history: their data and view models. */
object BillModule {
    val module = module {
        single { AccountServiceImpl(get()) }
        // bind also registers this instance as session.SessionHolder. That type, like this
        // account.UserSession, differs from HomeModule's user.SessionHolder and
        // storage.UserSession of the same names.
        single { UserSession(get(), get()) } bind SessionHolder::class
        single { AnalyticsHelper() }
        // A viewModel definition creates one instance for each view model owner that asks, unlike
        // a single.
        viewModel { InvoiceViewModel(get(), get(), get()) }
        viewModel { BillViewModel(get()) }
        // serverApi is called inside the single, so the API is built on first request and then
        // reused.
        single { serverApi<PaymentHistoryApi>() }
        single { WebInteractionTracker(get()) }
        viewModel { PaymentHistoryViewModel(get()) }
        viewModel { PaymentHistoryDetailsViewModel(get()) }
        viewModel { PaymentViewModel(get(), get(), get()) }
        single { serverApi<PaymentApi>() }
        single { serverApi<BillHistoryApi>() }
        viewModel { BillHistoryViewModel(get()) }
    }
}
