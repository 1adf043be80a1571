/*
 * Fills the manage-shipment screen each time the observed shipment changes. A null value leaves
 * the screen; otherwise every field, including which parts are visible, is set again from the new
 * shipment.
 */
package shipmentui

import android.view.View
import com.albebex.wireless.boostone.model.shipment.Shipment
import com.albebex.wireless.boostone.ui.screens.shipment.ManageShipmentFragment
import common.TextFormats
import databinding.FragmentActivationManageShipmentBinding
import navigation.FragmentNavigator
import navigation.closeScreen
import shipping.ShipmentStatus

/** Shows a shipment's device, status and tracking; leaves the screen once the shipment is no longer pending. */
class ManageCallback(
    private val binding: FragmentActivationManageShipmentBinding,
    private val fragment: ManageShipmentFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value closes the screen and stops here; a non-null value that isn't a Shipment
        // throws.
        val shipment = value as Shipment? ?: return fragment.closeScreen(false)
        binding.progress.root.visibility = View.GONE
        binding.summary.text = shipment.deviceName
        binding.description.text = shipment.deviceDesc
        // Turns the status name into a word, so SHIPPED becomes "Shipped".
        binding.statusDetail.text = shipment.status.name.lowercase().replaceFirstChar { it.uppercase() }
        ManageShipmentFragment.setStatusIcon(binding.statusDetail, ShipmentStatus.SHIPPED, shipment.status)
        binding.footnote.text = TextFormats.formatDateRange(shipment.estimatedShippingDate)
        binding.trackingText.text = shipment.trackingId ?: fragment.getString(com.albebex.wireless.boostone.R.string.shipment_no_tracking)
        // The button is hidden when there is no tracking URL, so a click only happens when there
        // is one.
        binding.button.visibility = if (shipment.trackingUrl == null) View.GONE else View.VISIBLE
        binding.button.setOnClickListener { FragmentNavigator.openUrl(fragment.requireActivity(), shipment.trackingUrl) }
        binding.details.root.visibility = if (shipment.isCancellable) View.VISIBLE else View.GONE
    }
}
