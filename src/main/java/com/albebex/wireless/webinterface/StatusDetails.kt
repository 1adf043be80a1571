/*
 * Holds a required state plus optional reason code and reason description.
 */
package com.albebex.wireless.webinterface

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StatusDetails(
        val state: String,
        val reasonCode: String?,
        val reasonDescription: String?
)
