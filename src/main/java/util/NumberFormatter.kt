package util

import java.util.Locale

object NumberFormatter {
    /** A whole number with thousands separators, as "1,250". */
    fun formatNumber(number: Int): String = String.format(Locale.US, "%,d", number)

    fun format(number: Int): String = formatNumber(number)
}
