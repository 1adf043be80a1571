/*
 * Postal address with a required zip and optional street, city and state lines.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountAddress(
    val zip: String,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?
)
