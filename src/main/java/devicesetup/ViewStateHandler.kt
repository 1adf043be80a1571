package devicesetup

import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.model.shipment.Shipment

/** What the device setup's rows do: [selectDevice] takes the line to set up, [onBack] leaves the screen. */
class ViewStateHandler(val selectDevice: (Subscription) -> Unit, val onBack: () -> Unit) {

    /** The shipments still on their way, for the lines whose SIM or phone hasn't arrived. */
    var shipments: List<Shipment> = emptyList()
        private set

    fun submitShipments(shipments: List<Shipment>) {
        this.shipments = shipments
    }
}
