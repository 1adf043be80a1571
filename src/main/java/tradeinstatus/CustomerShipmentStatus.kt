/*
 * Single-value enum: UNKNOWN is its only shipment status.
 */
package tradeinstatus

enum class CustomerShipmentStatus {
    UNKNOWN
}
