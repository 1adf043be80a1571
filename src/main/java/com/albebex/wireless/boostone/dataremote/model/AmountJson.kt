/*
 * A money amount read from JSON; value defaults to 0.0 when the key is absent.
 */
package com.albebex.wireless.boostone.dataremote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmountJson(val value: Double = 0.0)
