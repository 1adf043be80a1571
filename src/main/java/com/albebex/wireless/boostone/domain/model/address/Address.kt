package com.albebex.wireless.boostone.domain.model.address

/** A postal address as the server keeps it (the billing address): street, apartment, city, state and zipcode. */
data class Address(
    val street: String,
    val apartment: String,
    val city: String,
    val state: String,
    val zipcode: String,
    val id: String? = null,
) {
    // the names the add-card form uses
    val addressLine1: String get() = street
    val addressLine2: String get() = apartment
    val zipCode: String get() = zipcode

    /** The same place, whatever its id. */
    fun isSameAs(other: Address) = copy(id = null) == other.copy(id = null)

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
