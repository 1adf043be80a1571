/*
 * The availability of a shipment item, parsed from text.
 */
package shipping

enum class ShipmentItemAvailability {
    PREORDER,
    BACKORDER,
    UNKNOWN,
}

/**
 * Matches names ignoring case; null or unmatched text gives UNKNOWN.
 */
fun String?.toShipmentItemAvailability(): ShipmentItemAvailability =
    ShipmentItemAvailability.entries.find { it.name.equals(this, ignoreCase = true) } ?: ShipmentItemAvailability.UNKNOWN
