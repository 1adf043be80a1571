package s4

/** A phone number as the app shows it (`util.formatPhoneNumber`). */
object PhoneNumberFormatter {
    @JvmStatic
    fun format(number: String, international: Boolean): String = util.formatPhoneNumber(number, international)
}
