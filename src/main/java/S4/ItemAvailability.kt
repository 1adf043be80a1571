/*
 * Names an item's stock availability; text parses case-insensitively, and null or anything else
 * gives UNKNOWN.
 */
package S4

enum class ItemAvailability {
    PREORDER,
    BACKORDER,
    UNKNOWN
}

fun String?.toShipmentItemAvailability(): ItemAvailability =
    ItemAvailability.entries.find { it.name.equals(this, ignoreCase = true) } ?: ItemAvailability.UNKNOWN
