/*
 * Shows the cancel description for one shipment, worded by whether the shipment is a preorder. The
 * shipment id and the raw availability come from fragment arguments, and a missing id sends the
 * screen up at once. It then watches the shipment's details from the view model and leaves when
 * they arrive as null.
 */
package com.albebex.wireless.app_infinite.ui.screens.shipment

import analytics.AnalyticsManager
import analytics.AnalyticsScreen

import android.os.Bundle

import base.BaseFragment

import com.albebex.wireless.app_infinite.R

import databinding.FragmentCancelShipmentBinding

import model.ShipmentItemAvailability
import model.toShipmentItemAvailability

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import shipments.ShipmentOrderType
import shipments.ShipmentsViewModel

import util.navigateUp

class CancelShipmentFragment : BaseFragment<FragmentCancelShipmentBinding>(FragmentCancelShipmentBinding::inflate) {

    override val analyticsEvent: AnalyticsScreen = AnalyticsScreen.ActivationCancelShipment

    private val viewModel: ShipmentsViewModel by viewModel()
    private val analyticsManager: AnalyticsManager by inject()

    override val title: String
        get() = getString(R.string.title_cancel_shipment)

    override fun FragmentCancelShipmentBinding.bindView(savedInstanceState: Bundle?) {
        val shipment = arguments?.getString("shipmentId")
        if (shipment == null) {
            navigateUp(true)
        } else {
            // The raw value may be null and is passed as is to toShipmentItemAvailability; only a
            // PREORDER result picks the pre-order text, and every other result falls back to
            // ORDER.
            val availabilityRaw = arguments?.getString("shipmentItemAvailability")
            val availability = availabilityRaw.toShipmentItemAvailability()

            val preOrder = availability == ShipmentItemAvailability.PREORDER

            val state = if (preOrder) {
                ShipmentOrderType.PRE_ORDER
            } else {
                ShipmentOrderType.ORDER
            }

            tvDescription.setText(state.cancelDescription)

            // The observer acts only on null; non-null details leave the screen unchanged.
            viewModel.shipmentDetails(shipment)
                .observe(viewLifecycleOwner) { details ->
                    if (details == null) {
                        navigateUp(true)
                    }
                }
        }
    }
}
