/*
 * Wraps one JwkJson value, the content of a token payload's "flx" property.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlxJson(
    val jwk: JwkJson,
)
