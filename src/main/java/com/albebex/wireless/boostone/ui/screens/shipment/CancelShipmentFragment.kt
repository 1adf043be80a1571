/*
 * Shows the cancel screen for one shipment, named by the shipmentId argument, and closes at once
 * if that argument is missing. The shipmentItemAvailability argument picks pre-order or order
 * wording for the subtitle. The shipment's live data is then observed through CancelCallback,
 * which gets this fragment, the binding and the id.
 */
package com.albebex.wireless.boostone.ui.screens.shipment

import observers.LiveDataObserver
import activation.ActivationBaseFragment
import android.os.Bundle
import com.albebex.wireless.boostone.R
import databinding.FragmentActivationCancelShipmentBinding
import navigation.closeScreen
import settingsui.ViewModelInitializer
import shipping.ShipmentItemAvailability
import shipping.toShipmentItemAvailability
import shipmentui.CancelCallback
import shipmentui.CancelInitializer
import shipmentui.ShipmentLabel
import shipments.ShipmentsViewModel
import tracking.ActivationScreen

/**
 * Fragment class for the [CancelShipmentFragment].
 */
class CancelShipmentFragment : ActivationBaseFragment<FragmentActivationCancelShipmentBinding>(CancelShipmentInflater.instance) {
    private val analyticsScreen = ActivationScreen.ActivationCancelShipment

    /**
     * NONE mode skips locking, so the first read must stay on one thread.
     */
    private val shipmentViewModel: ShipmentsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(5, this, CancelInitializer(this, 0)),
    )

    private val retryAction: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CancelInitializer(this, 1))

    override fun trackingScreen() = analyticsScreen

    override fun screenTitle(): String = getString(R.string.cancel_shipment_title)

    override fun onBindingReady(
        binding: FragmentActivationCancelShipmentBinding,
        savedInstanceState: Bundle?,
    ) {
        // Get the shipmentId out of the Bundle
        val shipmentId = arguments?.getString("shipmentId")

        // Without an id, nothing is bound or observed, and the screen is closed instead.
        if (shipmentId == null) {
            closeScreen(true)
        } else {
            val shipmentItemAvailability = arguments?.getString("shipmentItemAvailability").toShipmentItemAvailability()

            // Only PREORDER selects PRE_ORDER. Every other converted value, including whatever a
            // missing argument becomes, falls back to ORDER.
            val shipmentLabel =
                if (shipmentItemAvailability == ShipmentItemAvailability.PREORDER) {
                    ShipmentLabel.PRE_ORDER
                } else {
                    ShipmentLabel.ORDER
                }

            binding.subtitle.setText(shipmentLabel.cancelSubtitle)

            // Observe the shipment
            shipmentViewModel.shipment(shipmentId).observe(
                viewLifecycleOwner,
                LiveDataObserver(2, CancelCallback(this, binding, shipmentId)),
            )
        }
    }
}
