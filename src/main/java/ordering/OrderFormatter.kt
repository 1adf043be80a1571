package ordering

import common.TextFormats
import java.util.Locale
import orders.OrderItem

/** Texts of an order's prices and dates. */
object OrderFormatter {
    /** "$12.50". */
    fun formatPrice(amount: Number): String = String.format(Locale.US, "$%.2f", amount.toDouble())

    /** The date [item] takes effect, or null. */
    fun formatItemDates(item: OrderItem): String? = TextFormats.formatDateRange(item.date)
}
