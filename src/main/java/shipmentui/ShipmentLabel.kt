package shipmentui

import com.albebex.wireless.boostone.R

/** The texts of a shipment's screens for an order or a pre-order. */
enum class ShipmentLabel(
    val manageSubtitle: Int,
    val carrierText: Int,
    val statusText: Int,
    val actionText: Int,
    val cancelSubtitle: Int,
) {
    ORDER(R.string.shipment_subtitle_order, R.string.shipment_carrier, R.string.shipment_status, R.string.shipment_cancel_order, R.string.shipment_cancel_subtitle_order),
    PRE_ORDER(R.string.shipment_subtitle_preorder, R.string.shipment_carrier, R.string.shipment_status, R.string.shipment_cancel_preorder, R.string.shipment_cancel_subtitle_preorder),
}
