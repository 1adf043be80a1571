/*
 * Applies each loading state of the order history to the screen. It attaches the adapter on first
 * use, gives the adapter the state's orders (or none), and sets the progress, empty and error
 * displays from the state's type and whether any orders exist.
 */
package orderhistory

import android.view.View
import cache.Resource
import com.albebex.wireless.boostone.databinding.FragmentOrderHistoryBinding
import com.albebex.wireless.boostone.ui.screens.orderhistory.OrderHistoryFragment
import database.OrderHistoryItemEntity
import navigation.showError

/** Shows the order history as it loads: the progress bar, the orders, the empty state, or the error. */
class OrderHistoryStateCollector(
    private val binding: FragmentOrderHistoryBinding,
    private val adapter: OrderHistoryAdapter,
    private val fragment: OrderHistoryFragment,
) : (Resource<List<OrderHistoryItemEntity>>) -> Unit {
    override fun invoke(state: Resource<List<OrderHistoryItemEntity>>) {
        if (binding.orderList.adapter == null) binding.orderList.adapter = adapter
        val orders = state.data.orEmpty()
        adapter.submitList(orders)
        binding.progress.visibility = if (state is Resource.Loading) View.VISIBLE else View.GONE
        // The empty view shows only after a successful load with no orders; an Error with stored
        // orders keeps listing them and shows no error.
        binding.emptyView.root.visibility = if (state is Resource.Success && orders.isEmpty()) View.VISIBLE else View.GONE
        if (state is Resource.Error && orders.isEmpty()) fragment.showError(finishOnDismiss = false)
    }
}
