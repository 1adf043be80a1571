package common

/** A phone number as the app shows it (`util.formatPhoneNumber`). */
fun formatPhoneNumber(number: String, international: Boolean): String = util.formatPhoneNumber(number, international)
