package shipping

enum class ShipmentItemAvailability {
    PREORDER,
}

fun String?.toShipmentItemAvailability(): ShipmentItemAvailability? =
    ShipmentItemAvailability.entries.find { it.name.equals(this, ignoreCase = true) }
