package orderhistory

import androidx.lifecycle.ViewModel
import order.OrdersRepository

/** The order history screen's view model: the account's orders come from [orderRepository]. */
class OrderHistoryViewModel(val orderRepository: OrdersRepository) : ViewModel()
