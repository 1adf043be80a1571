package card

/** The card brands the form knows, by the first digits of the number; [code] is the card service's type code. */
enum class CardType(val code: String, val brand: String, val cvvLength: Int) {
    VISA("001", "Visa", 3),
    MASTERCARD("002", "Mastercard", 3),
    AMEX("003", "American Express", 4),
    DISCOVER("004", "Discover", 3),
    UNKNOWN("", "Card", 3);

    fun getDisplayName(): String = brand

    /** The number of digits of a card of this brand. */
    val numberLength: Int get() = if (this == AMEX) 15 else 16

    companion object {
        fun of(number: String): CardType = when {
            number.startsWith("4") -> VISA
            number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> MASTERCARD
            number.startsWith("34") || number.startsWith("37") -> AMEX
            number.startsWith("6011") || number.startsWith("65") -> DISCOVER
            else -> UNKNOWN
        }

        /** A number of the brand's length whose Luhn check digit is right. */
        fun isValidNumber(number: String): Boolean {
            val type = of(number)
            val lengthOk = if (type == AMEX) number.length == 15 else number.length in 13..19 && type != UNKNOWN
            if (!lengthOk || number.any { !it.isDigit() }) return false
            val sum = number.reversed().mapIndexed { i, c ->
                val d = c - '0'
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum()
            return sum % 10 == 0
        }
    }
}
