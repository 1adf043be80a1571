package shipping

enum class ShipmentStatus {
    PROCESSED,
}
