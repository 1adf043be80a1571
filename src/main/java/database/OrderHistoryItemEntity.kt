/*
 * One order-history row: id is required; date, price and status may be null.
 */
package database

data class OrderHistoryItemEntity(
    val id: String,
    val date: String?,
    val price: Double?,
    val status: String?
)
