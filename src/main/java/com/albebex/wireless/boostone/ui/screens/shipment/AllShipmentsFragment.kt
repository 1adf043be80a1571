/*
 * Lists every shipment. The base class builds the binding through AllShipmentsInflater.instance
 * and passes it to onBindingReady. That method sets up the empty state, attaches a ShipmentAdapter
 * and observes the view model's shipments. Each emitted value goes to ShipmentListUpdater, which
 * gets the binding, this fragment and the same adapter.
 */
package com.albebex.wireless.boostone.ui.screens.shipment

import activation.ActivationBaseFragment
import adapters.ShipmentAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import clicks.ClickHandler
import com.albebex.wireless.boostone.R
import databinding.FragmentActivationAllShipmentsBinding
import observers.ValueObserver
import rows.ShipmentRowFactory
import settingsui.ViewModelInitializer
import shipmentui.AllShipmentsInitializer
import shipmentui.ShipmentListUpdater
import shipments.ShipmentsViewModel
import tracking.ActivationScreen

/**
 * Fragment class for the [AllShipmentsFragment].
 */
class AllShipmentsFragment : ActivationBaseFragment<FragmentActivationAllShipmentsBinding>(AllShipmentsInflater.instance) {
    private val analyticsScreen = ActivationScreen.ActivationAllShipments
    /**
     * NONE mode skips locking, so the first read must happen on a single thread, such as the main
     * thread that runs onBindingReady.
     */
    private val shipmentsViewModel: ShipmentsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(4, this, AllShipmentsInitializer(this, 0)),
    )
    private val refreshListener: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AllShipmentsInitializer(this, 1))

    override fun hasNavigation() = false

    override fun trackingScreen() = analyticsScreen

    override fun screenTitle(): String = getString(R.string.shipments_title)

    override fun onBindingReady(
        binding: FragmentActivationAllShipmentsBinding,
        savedInstanceState: Bundle?,
    ) {
        // Setup the empty state
        with(binding.emptyState) {
            (emptyTitle as TextView).setText(R.string.shipments_no_results)
            (emptyIcon as ImageView).setImageResource(R.drawable.ic_analytics_empty)
            (emptyButton as LinearLayout).setOnClickListener(ClickHandler(this@AllShipmentsFragment, 2))
        }

        // The adapter
        val shipmentAdapter = ShipmentAdapter(ShipmentRowFactory(this, 12))
        // Attached before observing, so the updater already has an adapter in place when the first
        // list arrives.
        binding.shipmentList.adapter = shipmentAdapter

        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed. They resume
        // with a new adapter and binding when the view is created again.
        shipmentsViewModel.shipments.observe(
            viewLifecycleOwner,
            ValueObserver(ShipmentListUpdater(binding, this, shipmentAdapter), 6),
        )
    }
}
