/*
 * Displays order history. When the view is created, it binds the layout, sets up the toolbar and
 * the empty-state button, and builds a list adapter. It then passes the repository's order history
 * stream, requested with the default cache policy, to a state collector that receives the binding,
 * adapter and fragment.
 */
package com.albebex.wireless.boostone.ui.screens.orderhistory

import actions.FragmentAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import cache.CachePolicy
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentOrderHistoryBinding
import com.albebex.wireless.boostone.presentation.util.setupToolbar
import extensions.collectWithLifecycle
import orderhistory.OrderHistoryAdapter
import orderhistory.OrderHistoryClickListener
import orderhistory.OrderHistoryStateCollector
import orderhistory.OrderHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderHistoryFragment : Fragment(R.layout.fragment_order_history) {

    private val viewModel: OrderHistoryViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding stays a local, so the fragment keeps no field pointing at a destroyed view;
        // only the collector and listeners built here hold it.
        val binding = FragmentOrderHistoryBinding.bind(view)
        setupToolbar(binding.toolbar)
        binding.emptyView.button.setOnClickListener(OrderHistoryClickListener(this, 0))
        val adapter = OrderHistoryAdapter(FragmentAction(this, 9))
        val scope = viewModel.viewModelScope
        // Order history is loaded in the view model's scope and rendered while the view is alive
        viewModel.orderRepository
            .getOrderHistory(CachePolicy.DEFAULT, scope)
            .collectWithLifecycle(viewLifecycleOwner, OrderHistoryStateCollector(binding, adapter, this))
    }
}
