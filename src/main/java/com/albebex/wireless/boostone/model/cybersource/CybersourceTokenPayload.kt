/*
 * Declares a JSON-serialisable wrapper holding one required FlxJson value, flx.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CybersourceTokenPayload(val flx: FlxJson)
