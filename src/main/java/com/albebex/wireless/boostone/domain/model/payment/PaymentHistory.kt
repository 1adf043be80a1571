package com.albebex.wireless.boostone.domain.model.payment

/** One payment of the account's history; its details are read from [detailsUrl]. */
data class PaymentHistory(
    val id: String,
    val date: String,
    val amount: Double,
    val method: String,
    val status: String,
    val detailsUrl: String,
) {
    companion object {
        /** From the server's JSON object. */
        fun from(json: Map<*, *>) = PaymentHistory(
            id = json["id"] as String,
            date = json["date"] as String,
            amount = (json["amount"] as Number).toDouble(),
            method = listOfNotNull(json["brand"] as? String, (json["lastFour"] as? String)?.let { "ending in $it" }).joinToString(" "),
            status = json["status"] as String,
            detailsUrl = json["detailsUrl"] as String,
        )
    }
}
