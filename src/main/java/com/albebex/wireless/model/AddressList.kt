/*
 * Wraps a list of addresses under a single JSON key for Moshi.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressList(val addresses: List<Address>)
