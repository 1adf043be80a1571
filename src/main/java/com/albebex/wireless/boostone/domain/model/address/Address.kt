package com.albebex.wireless.boostone.domain.model.address

/** A postal address as the server keeps it (the billing address): street, apartment, city, state and zipcode. */
data class Address(
    val street: String,
    val apartment: String,
    val city: String,
    val state: String,
    val zipcode: String,
) {
    /** The server's fields (`GET`/`PUT /billing-address`). */
    fun toFields(): Map<String, String?> =
        mapOf("street" to street, "apartment" to apartment, "city" to city, "state" to state, "zipcode" to zipcode)

    companion object {
        fun fromFields(fields: Map<String, String?>) = Address(
            fields["street"].orEmpty(), fields["apartment"].orEmpty(), fields["city"].orEmpty(), fields["state"].orEmpty(),
            fields["zipcode"].orEmpty(),
        )
    }
}
