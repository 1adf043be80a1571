package features

import accountdata.AccountServiceImpl
import bill.InvoiceViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import payment.PaymentViewModel

/** The bill, payments and payment history: their data and view models. */
object BillModule {
    val module = module {
        single { AccountServiceImpl(get()) }
        viewModel { InvoiceViewModel(get(), get(), get()) }
        viewModel { PaymentViewModel() }
    }
}
