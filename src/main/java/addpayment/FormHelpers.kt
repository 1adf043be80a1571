package addpayment

/** The address as the form shows it on one line: "street, city, ST zip". */
fun formatAddress(street: String, city: String, state: String, zipCode: String?): String =
    "$street, $city, $state ${zipCode.orEmpty()}".trim()

/** The address typed as [formatAddress] writes it; null when it is not complete. */
fun parseAddress(text: String, apartment: String): com.albebex.wireless.boostone.domain.model.address.Address? {
    val parts = text.split(",").map { it.trim() }
    if (parts.size != 3) return null
    val stateZip = parts[2].split(" ").filter { it.isNotEmpty() }
    if (parts[0].isEmpty() || parts[1].isEmpty() || stateZip.size != 2 || stateZip[1].length != 5 || stateZip[1].any { !it.isDigit() }) return null
    return com.albebex.wireless.boostone.domain.model.address.Address(parts[0], apartment, parts[1], stateZip[0], stateZip[1])
}
