/*
 * Lists shipments from the shipments view model and hands a tapped shipment back to it. bindView
 * sets up the header and its back action, attaches an adapter to the recycler, then observes the
 * shipment list so that each new emission replaces the adapter's contents.
 */
package com.albebex.wireless.app_infinite.ui.screens.shipment

import adapter.ShipmentsAdapter

import analytics.AnalyticsManager
import analytics.AnalyticsScreen

import android.os.Bundle

import base.BaseFragment

import com.albebex.wireless.app_infinite.R

import databinding.FragmentAllShipmentsBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import shipments.ShipmentsViewModel

class AllShipmentsFragment : BaseFragment<FragmentAllShipmentsBinding>(FragmentAllShipmentsBinding::inflate) {

    override val analyticsEvent: AnalyticsScreen = AnalyticsScreen.ActivationAllShipments

    private val viewModel: ShipmentsViewModel by viewModel()
    private val analyticsManager: AnalyticsManager by inject()

    override val title: String
        get() = getString(R.string.title_all_shipments)

    override fun FragmentAllShipmentsBinding.bindView(savedInstanceState: Bundle?) {
        val header = topBar
        header.title.setText(R.string.track_my_shipment)
        header.icon.setImageResource(R.drawable.ic_back_btn_initial)
        // Going through the activity's back dispatcher lets any registered back callbacks run
        // before the default back behavior.
        header.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val adapter = ShipmentsAdapter { shipment ->
            viewModel.onShipmentSelected(shipment)
        }
        rvShipments.adapter = adapter

        // Observing with viewLifecycleOwner ties the subscription to the view, so it stops when
        // the view is destroyed and does not stack up when the view is recreated.
        viewModel.shipments.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
