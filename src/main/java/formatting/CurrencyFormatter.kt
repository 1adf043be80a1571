package formatting

import java.text.NumberFormat
import java.util.Locale

/** Whole amounts with thousands separators (1,234), as the deal savings show them. */
object CurrencyFormatter {
    fun format(amount: Int): String = NumberFormat.getIntegerInstance(Locale.US).format(amount)
}
