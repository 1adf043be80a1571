package util

/** A 10-digit US number as "(212) 555-0101", "+1 (212) 555-0101" when [international]; other texts as they are. */
fun formatPhoneNumber(number: String, international: Boolean): String {
    val digits = number.filter(Char::isDigit).removePrefix("1").takeIf { it.length == 10 } ?: return number
    val local = "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
    return if (international) "+1 $local" else local
}
