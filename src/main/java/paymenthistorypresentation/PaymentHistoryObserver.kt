/*
 * Applies each payment-history UI event to the screen. The loading indicator follows Loading, the
 * adapter gets the Loaded history or an empty list, and the message depends on both.
 */
package paymenthistorypresentation

import adapter.PaymentHistoryAdapter
import android.view.View
import com.albebex.wireless.boostone.ui.screens.paymenthistory.PaymentHistoryFragment
import screenbinding.PaymentHistoryBinding

/** Shows the history's events: the list, or the empty-history message when there is nothing (or nothing loaded). */
class PaymentHistoryObserver(
    private val binding: PaymentHistoryBinding,
    private val fragment: PaymentHistoryFragment,
    private val adapter: PaymentHistoryAdapter,
) : (PaymentHistoryViewModel.UiEvent) -> Unit {
    override fun invoke(event: PaymentHistoryViewModel.UiEvent) {
        binding.loading.visibility = if (event is PaymentHistoryViewModel.UiEvent.Loading) View.VISIBLE else View.GONE
        val history = (event as? PaymentHistoryViewModel.UiEvent.Loaded)?.history
        adapter.submit(history.orEmpty())
        // Failed counts like an empty history and shows the message; the history a Loading event
        // carries is never listed.
        fragment.setMessageVisible(binding, event !is PaymentHistoryViewModel.UiEvent.Loading && history.isNullOrEmpty())
    }
}
