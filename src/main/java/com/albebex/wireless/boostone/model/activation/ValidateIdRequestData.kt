/*
 * Holds an identifier's type, its value and a tenant, all of them required strings.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ValidateIdRequestData(
    val type: String,
    val value: String,
    val tenant: String,
)
