/*
 * Shows how to cancel a shipment and what to expect if it is delayed, with the texts and title
 * chosen by whether it is a preorder. bindView reads the shipment id and availability from the
 * arguments and goes up if the id is missing. Otherwise it fills the screen through bindStatus and
 * observes the shipment details, leaving when they are null. A companion helper sets a status
 * row's start icon from two ShipmentStatus values.
 */
package com.albebex.wireless.app_infinite.ui.screens.shipment

import analytics.AnalyticsManager
import analytics.AnalyticsScreen

import android.os.Bundle
import android.widget.TextView

import base.BaseFragment

import com.albebex.wireless.app_infinite.R

import databinding.FragmentManageShipmentBinding

import model.ShipmentItemAvailability
import model.ShipmentStatus
import model.toShipmentItemAvailability

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import shipments.ShipmentOrderType
import shipments.ShipmentsViewModel

import util.navigateUp

class ManageShipmentFragment : BaseFragment<FragmentManageShipmentBinding>(FragmentManageShipmentBinding::inflate) {

    override val analyticsEvent: AnalyticsScreen = AnalyticsScreen.ActivationManageShipment

    private val viewModel: ShipmentsViewModel by viewModel()
    private val analyticsManager: AnalyticsManager by inject()

    override val title: String
        get() = getString(R.string.title_my_shipment)

    override fun FragmentManageShipmentBinding.bindView(savedInstanceState: Bundle?) {
        val shipment = arguments?.getString("shipmentId")
        if (shipment == null) {
            navigateUp(true)
        } else {
            topBar.icon.setImageResource(R.drawable.ic_back_btn_initial)

            val availabilityRaw = arguments?.getString("shipmentItemAvailability")
            bindStatus(availabilityRaw.toShipmentItemAvailability())
            viewModel.shipmentDetails(shipment).observe(viewLifecycleOwner) { details ->
                if (details == null) {
                    navigateUp(true)
                }
            }
        }
    }

    /**
     * Maps availability the same way as the cancel screen: PREORDER gives PRE_ORDER and anything
     * else gives ORDER. The chosen type supplies every string shown here, including the header
     * title.
     */
    fun FragmentManageShipmentBinding.bindStatus(availability: ShipmentItemAvailability) {
        val preOrder = availability == ShipmentItemAvailability.PREORDER

        val state = if (preOrder) {
            ShipmentOrderType.PRE_ORDER
        } else {
            ShipmentOrderType.ORDER
        }

        tvHowCancel.setText(state.howToCancel)
        tvDelayTitle.setText(state.delayTitle)
        tvDelayDescription.setText(state.delayDescription)

        val header = topBar
        header.title.setText(state.title)
        header.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        // Picks the start icon by comparing the order of the two statuses.
        @JvmStatic
        fun setStatusIcon(
            view: TextView,
            currentState: ShipmentStatus,
            orderState: ShipmentStatus
        ) {
            // The comparison follows enum declaration order. A current status declared at or
            // before the order status takes the first drawable, and a later one takes the second.
            // The zeros leave the top, end and bottom slots without a drawable.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (currentState.ordinal <= orderState.ordinal) 2131231155 else 2131231227,
                0,
                0,
                0
            )
        }
    }
}
