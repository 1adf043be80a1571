/*
 * Moshi-serializable pair of rel and href strings, both required and non-null.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Link (
    val rel:String,
    val href:String
)
