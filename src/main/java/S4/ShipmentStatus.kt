/*
 * Lists the stages a shipment moves through, plus its cancellation.
 */
package S4

enum class ShipmentStatus {
    PROCESSED,
    SHIPPED,
    DELIVERED,
    CANCELLED
}
