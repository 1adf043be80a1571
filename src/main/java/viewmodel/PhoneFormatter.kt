package viewmodel

/** How phone numbers are entered: the characters that only format a number. */
object PhoneFormatter {
    val formattingRegex = Regex("[^0-9]")
}
