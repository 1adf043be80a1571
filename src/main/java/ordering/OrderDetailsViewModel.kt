package ordering

import androidx.lifecycle.ViewModel
import order.OrdersRepository

/** The order details screen's view model: the order comes from [repository]. */
class OrderDetailsViewModel(val repository: OrdersRepository) : ViewModel()
