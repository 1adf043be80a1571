/*
 * A name and value pair; both are required, so Moshi rejects either one missing or null.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemCharacteristic(
        val name: String,
        val value: String
)
