/*
 * Renders each loading state of an order's details. The progress indicator follows Loading.
 * Whenever the state carries details, whatever its type, the header, items and price summary are
 * filled in and the scroll view is revealed. Only an Error with no details calls showError, asking
 * it to finish on dismiss.
 */
package ordering

import android.view.View
import cache.Resource
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import com.albebex.wireless.boostone.ui.screens.orderdetails.OrderDetailsFragment
import common.TextFormats
import databinding.FragmentOrderDetailsBinding
import navigation.showError
import orders.OrderDetails

/** Shows an order's details as they load: number, date, status and total, its items and the price summary. */
class OrderDetailsRenderer(
    private val fragment: OrderDetailsFragment,
    private val binding: FragmentOrderDetailsBinding,
) : (Resource<OrderDetails>) -> Unit {
    override fun invoke(state: Resource<OrderDetails>) {
        binding.progress.root.visibility = if (state is Resource.Loading) View.VISIBLE else View.GONE
        val details = state.data
        // Details come first: an Error that still carries details is drawn like a success, and a
        // Loading with no data changes only the progress indicator.
        when {
            details != null -> {
                binding.orderTitle.text = fragment.getString(R.string.order_number, details.id)
                ViewUtils.setTextOrGone(binding.orderDate, TextFormats.formatDateRange(details.date))
                binding.orderStatus.text = details.status
                binding.orderTotal.text = details.total?.let(OrderFormatter::formatPrice)
                fragment.populateItems(binding.priceSummary, details)
                fragment.bindTotals(binding.priceSummary, details)
                binding.scrollView.visibility = View.VISIBLE
            }
            state is Resource.Error -> fragment.showError(finishOnDismiss = true)
        }
    }
}
