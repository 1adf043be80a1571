package checkout

/** The card typed into the card input: number, expiry month (MM) and year (yyyy), security code and brand. */
data class CardInfo(
    val validatedNumber: String,
    val validatedExpMonth: String,
    val validatedExpYear: String,
    val validatedCvc: String,
    val brand: String,
)

data class OrderAddress(val validatedZip: String)

/** The billing details typed into the card input (its ZIP code). */
data class OrderInformation(val address: OrderAddress)
