/*
 * A state with an optional reason code and description, read from JSON by Moshi.
 */
package com.albebex.wireless.boostone.webinterface

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StatusDetails(
    val state: String,
    val reasonCode: String?,
    val reasonDescription: String?
)
