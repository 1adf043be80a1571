package formatting

/** Formats phone numbers as the screens show them. */
object NumberFormatter {
    /** A ten-digit number as (212) 555-0101, or 212-555-0101 when [dashed]; other values as they are. */
    fun formatLineNumber(number: String?, dashed: Boolean): String {
        val digits = number.orEmpty().filter(Char::isDigit)
        if (digits.length != 10) return number.orEmpty()
        return if (dashed) "${digits.substring(0, 3)}-${digits.substring(3, 6)}-${digits.substring(6)}"
        else "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
    }
}
