package rows

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.shipment.Shipment
import navigation.FragmentNavigator

/** What tapping a shipment does, by [kind]: 12 opens it to track or manage it. */
class ShipmentRowFactory(private val fragment: Fragment, private val kind: Int) : (Shipment) -> Unit {
    override fun invoke(shipment: Shipment) {
        when (kind) {
            12 -> FragmentNavigator.navigate(
                fragment,
                R.id.manageShipmentFragment,
                bundleOf("shipmentId" to shipment.id, "shipmentItemAvailability" to shipment.rawItemAvailability),
            )
        }
    }
}
