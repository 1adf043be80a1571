package features

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import orderhistory.OrderHistoryViewModel
import ordering.OrderDetailsViewModel
import tradein.TradeInViewModel

/** Orders: the view models of the order history, an order's details and a line's trade-in. */
object OrdersModule {
    val module = module {
        viewModel { OrderHistoryViewModel(get()) }
        viewModel { OrderDetailsViewModel(get()) }
        viewModel { TradeInViewModel(get()) }
    }
}
