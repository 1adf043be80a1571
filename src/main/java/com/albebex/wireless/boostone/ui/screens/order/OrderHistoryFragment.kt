/*
 * Builds the order history screen. onViewCreated looks up each required child view by numeric id
 * and wraps them in binding objects. If a view is absent it throws a NullPointerException naming
 * the first one not found. Once every view is present it sets up the toolbar and footer button,
 * then asks the view model's repository for a networkBoundResource over the order history: it
 * reads from the dao, fetches from the api and stores through replaceOrderHistory. That stream is
 * collected against the view lifecycle, and each emission goes to OrderHistoryStateHandler along
 * with the binding and adapter.
 */
package com.albebex.wireless.boostone.ui.screens.order

import adapters.OrderAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import bindings.DiscountRowBinding
import bindings.FooterBinding
import bindings.ProgressBarBinding
import bindings.SummaryBinding
import cache.CacheKeys
import callbacks.OrderClickCallback
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.setupToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import extensions.LiveDataExtensions
import fetching.FetchStrategy
import listeners.ActionClickListener
import lookup.ViewLookup
import orderhistory.OrderHistoryStateHandler
import orderhistory.OrderHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.CachePolicy

class OrderHistoryFragment : Fragment(R.layout.fragment_order_history) {

	private val viewModel by viewModel<OrderHistoryViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Id reported when a required view cannot be found
		var missingId = 2131362414
		val footerView: View? = ViewLookup.findChildViewById(2131362414, view)
		if (footerView != null) {
			val button = ViewLookup.findChildViewById(2131363218, footerView) as MaterialButton?
			if (button == null) {
				// A missing footer button is reported from inside the footer, because missingId
				// still holds the footer's own id at this point.
				val resourceName = footerView.resources.getResourceName(2131363218)
				throw NullPointerException("Missing required view with ID: $resourceName")
			}
			val footer = FooterBinding(footerView as LinearLayout, button)
			missingId = 2131363087
			val recyclerView = ViewLookup.findChildViewById(2131363087, view) as RecyclerView?
			if (recyclerView != null) {
				missingId = 2131363191
				val summaryView: View? = ViewLookup.findChildViewById(2131363191, view)
				if (summaryView != null) {
					val summary = SummaryBinding.bind(summaryView)
					missingId = 2131363406
					val toolbarView: View? = ViewLookup.findChildViewById(2131363406, view)
					if (toolbarView != null) {
						val toolbar = DiscountRowBinding.bind(toolbarView)
						// Unlike the other lookups, missingId is only set to this view's id after
						// it is found missing.
						val progressView: View? = ViewLookup.findChildViewById(2131363498, view)
						if (progressView != null) {
							val progressBar = ProgressBarBinding(progressView as LinearProgressIndicator, 0)
							val binding = DiscountRowBinding(
								view as ConstraintLayout,
								footer,
								recyclerView,
								summary,
								toolbar,
								progressBar,
								2
							)
							setupToolbar(toolbar)

							button.setOnClickListener(ActionClickListener(this, 29))

							val adapter = OrderAdapter(OrderClickCallback(this, 7))
							val repository = viewModel.repository
							// The scope passed is viewModel.viewModelScope, not a scope owned by
							// this fragment's view.
							val orderHistory = repository.networkBoundResource(
								CacheKeys.ORDER_HISTORY,
								CachePolicy.DEFAULT,
								repository.dao::getOrderHistory,
								repository.api::getOrderHistory,
								repository.dao::replaceOrderHistory,
								FetchStrategy.DEFAULT,
								viewModel.viewModelScope
							)
							// Collection is tied to viewLifecycleOwner, so the handler is bound to
							// the current view rather than the fragment instance.
							LiveDataExtensions.collectWithLifecycle(
								orderHistory,
								viewLifecycleOwner,
								OrderHistoryStateHandler(binding, adapter, this)
							)
							// Returning here skips the shared throw below, which is reached only
							// when some view was not found.
							return
						}
						missingId = 2131363498
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
