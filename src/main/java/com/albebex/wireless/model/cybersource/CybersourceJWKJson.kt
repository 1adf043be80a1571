package com.albebex.wireless.model.cybersource

import yc.JsonClass

@JsonClass(generateAdapter = true)
class CybersourceJWKJson(
    val encodedJWK: String,
)
