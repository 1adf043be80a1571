/*
 * The states of a shipment, from processed to delivered or cancelled.
 */
package shipping

enum class ShipmentStatus {
    PROCESSED,
    SHIPPED,
    DELIVERED,
    CANCELLED,
}
