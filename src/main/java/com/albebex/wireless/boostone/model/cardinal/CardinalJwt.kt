/*
 * Holds a single token string, read from and written to JSON by Moshi.
 */
package com.albebex.wireless.boostone.model.cardinal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardinalJwt(val token: String)
