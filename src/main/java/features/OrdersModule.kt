package features

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import orderhistory.OrderHistoryViewModel
import ordering.OrderDetailsViewModel

/** Orders: the view models of the order history and an order's details. */
object OrdersModule {
    val module = module {
        viewModel { OrderHistoryViewModel(get()) }
        viewModel { OrderDetailsViewModel(get()) }
    }
}
