/*
 * Shows the manage screen for one shipment, named by the shipmentId argument, and closes at once
 * if that argument is missing. Otherwise bindAvailability fills in the pre-order or order wording
 * and the details button. The shipment's live data is then observed, and each value goes to
 * ManageCallback with the binding and this fragment. setStatusIcon marks a status row blue or grey
 * by comparing two statuses.
 */
package com.albebex.wireless.boostone.ui.screens.shipment

import activation.ActivationBaseFragment
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import availability.AvailabilityClickHandler
import com.albebex.wireless.boostone.R
import databinding.FragmentActivationManageShipmentBinding
import navigation.closeScreen
import observers.ValueObserver
import settingsui.ViewModelInitializer
import shipping.ShipmentItemAvailability
import shipping.ShipmentStatus
import shipping.toShipmentItemAvailability
import shipmentui.ManageCallback
import shipmentui.ManageInitializer
import shipmentui.ShipmentLabel
import shipments.ShipmentsViewModel
import tracking.ActivationScreen

/**
 * Fragment class for the [ManageShipmentFragment].
 */
class ManageShipmentFragment : ActivationBaseFragment<FragmentActivationManageShipmentBinding>(ManageShipmentInflater.instance) {
    private val analyticsScreen = ActivationScreen.ActivationManageShipment

    /**
     * NONE mode skips locking, so the first read must stay on one thread.
     */
    private val shipmentViewModel: ShipmentsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(6, this, ManageInitializer(this, 0)),
    )

    private val retryAction: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ManageInitializer(this, 1))

    override fun trackingScreen() = analyticsScreen

    override fun screenTitle(): String = getString(R.string.manage_shipment_title)

    override fun onBindingReady(
        binding: FragmentActivationManageShipmentBinding,
        savedInstanceState: Bundle?,
    ) {
        // Get the shipmentId out of the Bundle
        val shipmentId = arguments?.getString("shipmentId")

        // Without an id, nothing is bound or observed, and the screen closes.
        if (shipmentId == null) {
            closeScreen(true)
        } else {
            (binding.details.emptyIcon as ImageView).setImageResource(R.drawable.ic_analytics_empty)

            // Bound before observing, so the labels are set before the first shipment value is
            // delivered.
            bindAvailability(binding, arguments?.getString("shipmentItemAvailability").toShipmentItemAvailability())

            shipmentViewModel.shipment(shipmentId).observe(
                viewLifecycleOwner,
                ValueObserver(ManageCallback(binding, this), 7),
            )
        }
    }

    /**
     * Each call rewrites the subtitle, carrier, status and details title and replaces the details
     * button's listener, so repeating it leaves none of the earlier wording.
     */
    fun bindAvailability(
        binding: FragmentActivationManageShipmentBinding,
        shipmentAvailability: ShipmentItemAvailability,
    ) {
        // Only PREORDER selects PRE_ORDER; every other availability uses ORDER.
        val shipmentLabel =
            if (shipmentAvailability == ShipmentItemAvailability.PREORDER) {
                ShipmentLabel.PRE_ORDER
            } else {
                ShipmentLabel.ORDER
            }

        binding.subtitle.setText(shipmentLabel.manageSubtitle)
        binding.carrier.setText(shipmentLabel.carrierText)
        binding.status.setText(shipmentLabel.statusText)

        val details = binding.details
        (details.emptyTitle as TextView).setText(shipmentLabel.actionText)
        (details.emptyButton as LinearLayout).setOnClickListener(AvailabilityClickHandler(4, this, shipmentAvailability))
    }

    companion object {
        @JvmStatic
        fun setStatusIcon(
            destination: TextView,
            incoming: ShipmentStatus,
            outgoing: ShipmentStatus,
        ) {
            // Uses the status type's own ordering. The icon is blue when incoming is at or before
            // outgoing, so equal statuses give blue, and grey once incoming comes later.
            val drawableId =
                if (incoming <= outgoing) {
                    R.drawable.bg_circular_blue
                } else {
                    R.drawable.bg_grey200
                }

            // The drawable goes on the start side, so it follows layout direction; the zeros leave
            // the top, end and bottom empty.
            destination.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableId,
                0,
                0,
                0,
            )
        }
    }
}
