/*
 * Applies each new shipment list to the shipments screen. It hands the list to the adapter, hides
 * the progress, and shows either the empty state or the list.
 */
package shipmentui

import adapters.ShipmentAdapter
import android.view.View
import com.albebex.wireless.boostone.model.shipment.Shipment
import com.albebex.wireless.boostone.ui.screens.shipment.AllShipmentsFragment
import databinding.FragmentActivationAllShipmentsBinding

/** Shows the pending shipments, or the empty state when there are none. */
class ShipmentListUpdater(
    private val binding: FragmentActivationAllShipmentsBinding,
    @Suppress("UNUSED_PARAMETER") fragment: AllShipmentsFragment,
    private val adapter: ShipmentAdapter,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast checks only that the value is a List; its elements are not checked here.
        @Suppress("UNCHECKED_CAST")
        val shipments = value as List<Shipment>
        adapter.submitList(shipments)
        binding.progress.root.visibility = View.GONE
        binding.emptyState.root.visibility = if (shipments.isEmpty()) View.VISIBLE else View.GONE
        binding.shipmentList.visibility = if (shipments.isEmpty()) View.GONE else View.VISIBLE
    }
}
